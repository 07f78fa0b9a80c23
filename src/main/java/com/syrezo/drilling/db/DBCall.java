/*
 * Supplies the package, database file name and provider name that the DataProvider base class asks
 * its subclasses for.
 */
package com.syrezo.drilling.db;

import com.syrezo.library.db.DataProvider;

public class DBCall extends DataProvider {
    @Override
    public String getPackage() {
        return "com.syrezo.drillingcalculator";
    }

    @Override
    public String databaseName() {
        return "SCDCData-populated.sqlite";
    }

    @Override
    public String getProviderName() {
        return "com.syrezo.drillingcalculator.db.DataProvider";
    }
}
