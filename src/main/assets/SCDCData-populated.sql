-- Bundled database of the drilling calculator. Rebuild from the project root:
--   rm -f src/main/assets/SCDCData-populated.sqlite
--   sqlite3 src/main/assets/SCDCData-populated.sqlite < src/main/assets/SCDCData-populated.sql
-- Ids are compared as text ('7'): every column has a declared type.
PRAGMA user_version=1;
BEGIN;
CREATE TABLE android_metadata(locale TEXT);
INSERT INTO android_metadata VALUES('en_US');
-- Rounding data (plist sections 1-8), seeded by the app on first start: ships empty.
CREATE TABLE milling_machine_list_name(_id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,metricUnit TEXT,inchUnit TEXT,conversionFactor REAL,tooltip TEXT,metricDecimals INTEGER,inchDecimals INTEGER,main_key TEXT,subtitle TEXT,Type INTEGER);

-- Material codes: ISO 513 group > main > sub group > manufacturing process > heat treatment.
-- kc1 = specific cutting force for 1 mm chip thickness (N/mm2), mc = its exponent (textbook values).
CREATE TABLE ZMCCODE(Z_PK INTEGER PRIMARY KEY,ZSORTORDER INTEGER,ZISOGROUP VARCHAR,ZISOGROUPID VARCHAR,ZMAINGROUP VARCHAR,ZMAINGROUPID VARCHAR,ZSUBGROUP VARCHAR,ZSUBGROUPID VARCHAR,ZMANUFACTURINGPROCESS VARCHAR,ZMANUFACTURINGPROCESSID VARCHAR,ZHEATTREATMENT VARCHAR,ZHEATTREATMENTID VARCHAR,ZMCCODEPARAMETERS INTEGER);
CREATE TABLE ZMCCODEPARAMETERS(Z_PK INTEGER PRIMARY KEY,ZKC1VALUE INTEGER,ZMC REAL);
-- One row per language and level; FK column names the level: ZMCCODE1 ISO, ZMCCODE2 main,
-- ZMCCODE4 sub, ZMCCODE3 manufacturing process, ZMCCODE heat treatment.
CREATE TABLE ZLOCALIZEDSTRING(Z_PK INTEGER PRIMARY KEY,ZMCCODE INTEGER,ZMCCODE1 INTEGER,ZMCCODE2 INTEGER,ZMCCODE3 INTEGER,ZMCCODE4 INTEGER,ZLANGUAGECODE VARCHAR,ZSTRINGVALUE VARCHAR);
CREATE TEMP TABLE g(i,n);
INSERT INTO g VALUES('P','Steel'),('M','Stainless steel'),('K','Cast iron'),('N','Non-ferrous metals'),('S','Heat-resistant alloys and titanium'),('H','Hardened materials');
CREATE TEMP TABLE mg(i,m,n);
INSERT INTO mg VALUES('P',1,'Unalloyed steel'),('P',2,'Low-alloy steel'),('P',3,'High-alloy steel'),
('M',1,'Ferritic and martensitic stainless steel'),('M',2,'Austenitic stainless steel'),('M',3,'Duplex stainless steel'),
('K',1,'Malleable cast iron'),('K',2,'Grey cast iron'),('K',3,'Nodular cast iron'),
('N',1,'Aluminium alloys'),('N',2,'Copper alloys'),
('S',1,'Heat-resistant super alloys'),('S',2,'Titanium alloys'),
('H',1,'Hardened steel'),('H',2,'Hard cast iron');
CREATE TEMP TABLE sg(i,m,s,n);
INSERT INTO sg VALUES('P',1,1,'C ≤ 0.25 %'),('P',1,2,'0.25 % < C ≤ 0.55 %'),('P',1,3,'C > 0.55 %'),
('P',2,1,'Case-hardening steel'),('P',2,2,'Heat-treatable steel'),('P',2,3,'Bearing steel'),('P',3,1,'Tool steel'),
('M',1,1,'Ferritic'),('M',1,2,'Martensitic'),('M',2,1,'Austenitic'),('M',2,2,'Super austenitic (Ni ≥ 20 %)'),('M',3,1,'Duplex'),('M',3,2,'Super duplex'),
('K',1,1,'Ferritic matrix'),('K',1,2,'Pearlitic matrix'),('K',2,1,'Low tensile strength'),('K',2,2,'High tensile strength'),('K',3,1,'Ferritic matrix'),('K',3,2,'Pearlitic matrix'),
('N',1,1,'Wrought alloys'),('N',1,2,'Cast alloys, Si ≤ 12 %'),('N',1,3,'Cast alloys, Si > 12 %'),('N',2,1,'Free-cutting brass'),('N',2,2,'Brass and bronze'),('N',2,3,'Electrolytic copper'),
('S',1,1,'Iron-based'),('S',1,2,'Nickel-based'),('S',1,3,'Cobalt-based'),('S',2,1,'Commercially pure titanium'),('S',2,2,'Alpha-beta alloys'),
('H',1,1,'45–50 HRC'),('H',1,2,'50–55 HRC'),('H',1,3,'55–60 HRC'),('H',2,1,'Chilled and hardened cast iron');
CREATE TEMP TABLE mp(p,n);
INSERT INTO mp VALUES('W','Wrought (rolled, forged, drawn)'),('C','Cast');
CREATE TEMP TABLE ht(h,n);
INSERT INTO ht VALUES('UT','Untreated'),('AN','Annealed'),('QT','Quenched and tempered'),('ST','Solution annealed'),('AG','Aged'),('HD','Hardened');
CREATE TEMP TABLE r(i,m,s,p,h,kc,mc);
INSERT INTO r VALUES
('P',1,1,'W','UT',1500,.25),('P',1,1,'W','AN',1450,.25),('P',1,1,'C','UT',1400,.25),
('P',1,2,'W','UT',1600,.25),('P',1,2,'W','AN',1550,.25),('P',1,2,'W','QT',1750,.25),('P',1,2,'C','UT',1500,.25),
('P',1,3,'W','AN',1650,.25),('P',1,3,'W','QT',1850,.25),
('P',2,1,'W','UT',1750,.25),('P',2,1,'W','AN',1700,.25),
('P',2,2,'W','AN',1750,.25),('P',2,2,'W','QT',2000,.25),('P',2,2,'C','QT',1900,.25),
('P',2,3,'W','AN',1800,.25),('P',2,3,'W','QT',2150,.25),
('P',3,1,'W','AN',1950,.25),('P',3,1,'W','QT',2300,.25),('P',3,1,'C','AN',1850,.25),
('M',1,1,'W','AN',1800,.21),('M',1,1,'C','UT',1750,.21),
('M',1,2,'W','AN',1850,.21),('M',1,2,'W','QT',2300,.21),('M',1,2,'C','QT',2250,.21),
('M',2,1,'W','ST',2000,.21),('M',2,1,'W','UT',2100,.21),('M',2,1,'C','ST',1950,.21),
('M',2,2,'W','ST',2150,.21),('M',2,2,'C','ST',2100,.21),
('M',3,1,'W','ST',2250,.21),('M',3,1,'C','ST',2200,.21),
('M',3,2,'W','ST',2450,.21),('M',3,2,'C','ST',2400,.21),
('K',1,1,'C','UT',790,.28),('K',1,1,'C','AN',750,.28),
('K',1,2,'C','UT',900,.28),('K',1,2,'C','AN',850,.28),
('K',2,1,'C','UT',1100,.28),('K',2,1,'C','AN',1000,.28),
('K',2,2,'C','UT',1290,.28),('K',2,2,'C','AN',1200,.28),
('K',3,1,'C','UT',1050,.28),('K',3,1,'C','AN',1000,.28),
('K',3,2,'C','UT',1350,.28),('K',3,2,'C','QT',1500,.28),
('N',1,1,'W','AN',400,.25),('N',1,1,'W','AG',650,.25),
('N',1,2,'C','UT',600,.25),('N',1,2,'C','AG',750,.25),
('N',1,3,'C','UT',700,.25),('N',1,3,'C','AG',800,.25),
('N',2,1,'W','UT',550,.25),('N',2,1,'C','UT',500,.25),
('N',2,2,'W','UT',700,.25),('N',2,2,'C','UT',750,.25),
('N',2,3,'W','UT',1350,.25),('N',2,3,'W','AN',1250,.25),
('S',1,1,'W','AN',2400,.25),('S',1,1,'W','AG',2500,.25),
('S',1,2,'W','AN',2650,.25),('S',1,2,'W','AG',2900,.25),('S',1,2,'C','AG',3000,.25),
('S',1,3,'W','AN',2700,.25),('S',1,3,'W','AG',3000,.25),('S',1,3,'C','AG',3100,.25),
('S',2,1,'W','AN',1300,.23),('S',2,1,'C','UT',1250,.23),
('S',2,2,'W','AN',1400,.23),('S',2,2,'W','AG',1550,.23),
('H',1,1,'W','HD',3000,.25),('H',1,1,'C','HD',2900,.25),
('H',1,2,'W','HD',3400,.25),('H',1,2,'C','HD',3300,.25),
('H',1,3,'W','HD',3800,.25),('H',1,3,'C','HD',3700,.25),
('H',2,1,'C','UT',3200,.28),('H',2,1,'C','HD',2800,.28);
INSERT INTO ZMCCODEPARAMETERS SELECT rowid,kc,mc FROM r;
INSERT INTO ZMCCODE SELECT r.rowid,r.rowid,g.n,r.i,mg.n,r.m,sg.n,r.s,mp.n,r.p,ht.n,r.h,r.rowid
FROM r JOIN g USING(i) JOIN mg USING(i,m) JOIN sg USING(i,m,s) JOIN mp USING(p) JOIN ht USING(h) ORDER BY r.rowid;
-- Localized names (read only for de pt ru es fr it ja zh); a name without a translation keeps its English text.
CREATE TEMP TABLE L(l);
INSERT INTO L VALUES('de'),('pt'),('ru'),('es'),('fr'),('it'),('ja'),('zh');
CREATE TEMP TABLE t(e,de,pt,ru,es,fr,it,ja,zh);
INSERT INTO t VALUES
('Ferritic','Ferritisch','Ferrítico','Ферритная','Ferrítico','Ferritique','Ferritico','フェライト系','铁素体'),
('Martensitic','Martensitisch','Martensítico','Мартенситная','Martensítico','Martensitique','Martensitico','マルテンサイト系','马氏体'),
('Austenitic','Austenitisch','Austenítico','Аустенитная','Austenítico','Austénitique','Austenitico','オーステナイト系','奥氏体'),
('Super austenitic (Ni ≥ 20 %)','Superaustenitisch (Ni ≥ 20 %)','Superaustenítico (Ni ≥ 20 %)','Супераустенитная (Ni ≥ 20 %)','Superaustenítico (Ni ≥ 20 %)','Superausténitique (Ni ≥ 20 %)','Superaustenitico (Ni ≥ 20 %)','スーパーオーステナイト系 (Ni ≥ 20 %)','超级奥氏体 (Ni ≥ 20 %)'),
('Duplex','Duplex','Duplex','Дуплексная','Dúplex','Duplex','Duplex','二相','双相'),
('Super duplex','Superduplex','Superduplex','Супердуплексная','Superdúplex','Superduplex','Superduplex','スーパー二相','超级双相'),
('Case-hardening steel','Einsatzstahl','Aço de cementação','Цементуемая сталь','Acero de cementación','Acier de cémentation','Acciaio da cementazione','肌焼鋼','渗碳钢'),
('Heat-treatable steel','Vergütungsstahl','Aço para beneficiamento','Улучшаемая сталь','Acero bonificable','Acier pour trempe et revenu','Acciaio da bonifica','調質鋼','调质钢'),
('Bearing steel','Wälzlagerstahl','Aço para rolamentos','Подшипниковая сталь','Acero para rodamientos','Acier à roulements','Acciaio per cuscinetti','軸受鋼','轴承钢'),
('Tool steel','Werkzeugstahl','Aço ferramenta','Инструментальная сталь','Acero de herramientas','Acier à outils','Acciaio per utensili','工具鋼','工具钢'),
('Ferritic matrix','Ferritisches Grundgefüge','Matriz ferrítica','Ферритная основа','Matriz ferrítica','Matrice ferritique','Matrice ferritica','フェライト基地','铁素体基体'),
('Pearlitic matrix','Perlitisches Grundgefüge','Matriz perlítica','Перлитная основа','Matriz perlítica','Matrice perlitique','Matrice perlitica','パーライト基地','珠光体基体'),
('Low tensile strength','Niedrige Zugfestigkeit','Baixa resistência à tração','Низкой прочности','Baja resistencia a la tracción','Faible résistance à la traction','Bassa resistenza a trazione','低引張強さ','低抗拉强度'),
('High tensile strength','Hohe Zugfestigkeit','Alta resistência à tração','Высокой прочности','Alta resistencia a la tracción','Haute résistance à la traction','Alta resistenza a trazione','高引張強さ','高抗拉强度'),
('Wrought alloys','Knetlegierungen','Ligas para conformação','Деформируемые сплавы','Aleaciones de forja','Alliages corroyés','Leghe da lavorazione plastica','展伸用合金','变形合金'),
('Cast alloys, Si ≤ 12 %','Gusslegierungen, Si ≤ 12 %','Ligas de fundição, Si ≤ 12 %','Литейные сплавы, Si ≤ 12 %','Aleaciones de fundición, Si ≤ 12 %','Alliages de fonderie, Si ≤ 12 %','Leghe da fonderia, Si ≤ 12 %','鋳造用合金、Si ≤ 12 %','铸造合金，Si ≤ 12 %'),
('Cast alloys, Si > 12 %','Gusslegierungen, Si > 12 %','Ligas de fundição, Si > 12 %','Литейные сплавы, Si > 12 %','Aleaciones de fundición, Si > 12 %','Alliages de fonderie, Si > 12 %','Leghe da fonderia, Si > 12 %','鋳造用合金、Si > 12 %','铸造合金，Si > 12 %'),
('Free-cutting brass','Automatenmessing','Latão de usinagem fácil','Автоматная латунь','Latón de fácil mecanizado','Laiton de décolletage','Ottone per torneria','快削黄銅','易切削黄铜'),
('Brass and bronze','Messing und Bronze','Latão e bronze','Латунь и бронза','Latón y bronce','Laiton et bronze','Ottone e bronzo','黄銅・青銅','黄铜和青铜'),
('Electrolytic copper','Elektrolytkupfer','Cobre eletrolítico','Электролитическая медь','Cobre electrolítico','Cuivre électrolytique','Rame elettrolitico','電気銅','电解铜'),
('Iron-based','Eisenbasis','À base de ferro','На основе железа','Base hierro','Base fer','A base di ferro','鉄基','铁基'),
('Nickel-based','Nickelbasis','À base de níquel','На основе никеля','Base níquel','Base nickel','A base di nichel','ニッケル基','镍基'),
('Cobalt-based','Kobaltbasis','À base de cobalto','На основе кобальта','Base cobalto','Base cobalt','A base di cobalto','コバルト基','钴基'),
('Commercially pure titanium','Reintitan','Titânio comercialmente puro','Технически чистый титан','Titanio comercialmente puro','Titane non allié','Titanio commercialmente puro','純チタン','工业纯钛'),
('Alpha-beta alloys','Alpha-Beta-Legierungen','Ligas alfa-beta','Альфа-бета сплавы','Aleaciones alfa-beta','Alliages alpha-bêta','Leghe alfa-beta','α-β型合金','α-β型合金'),
('Chilled and hardened cast iron','Hartguss und gehärtetes Gusseisen','Ferro fundido coquilhado e endurecido','Отбелённый и закалённый чугун','Fundición en coquilla y templada','Fonte en coquille et fonte trempée','Ghisa in conchiglia e temprata','チル鋳鉄・焼入れ鋳鉄','冷硬铸铁和淬火铸铁'),
('Steel','Stahl','Aço','Сталь','Acero','Acier','Acciaio','鋼','钢'),
('Stainless steel','Rostfreier Stahl','Aço inoxidável','Нержавеющая сталь','Acero inoxidable','Acier inoxydable','Acciaio inossidabile','ステンレス鋼','不锈钢'),
('Cast iron','Gusseisen','Ferro fundido','Чугун','Fundición','Fonte','Ghisa','鋳鉄','铸铁'),
('Non-ferrous metals','NE-Metalle','Metais não ferrosos','Цветные металлы','Metales no ferrosos','Métaux non ferreux','Metalli non ferrosi','非鉄金属','有色金属'),
('Heat-resistant alloys and titanium','Warmfeste Legierungen und Titan','Ligas resistentes ao calor e titânio','Жаропрочные сплавы и титан','Aleaciones termorresistentes y titanio','Alliages réfractaires et titane','Leghe resistenti al calore e titanio','耐熱合金・チタン','耐热合金和钛'),
('Hardened materials','Gehärtete Werkstoffe','Materiais endurecidos','Закалённые материалы','Materiales endurecidos','Matériaux trempés','Materiali temprati','高硬度材','淬硬材料'),
('Unalloyed steel','Unlegierter Stahl','Aço não ligado','Нелегированная сталь','Acero no aleado','Acier non allié','Acciaio non legato','非合金鋼','非合金钢'),
('Low-alloy steel','Niedriglegierter Stahl','Aço de baixa liga','Низколегированная сталь','Acero de baja aleación','Acier faiblement allié','Acciaio basso legato','低合金鋼','低合金钢'),
('High-alloy steel','Hochlegierter Stahl','Aço de alta liga','Высоколегированная сталь','Acero de alta aleación','Acier fortement allié','Acciaio alto legato','高合金鋼','高合金钢'),
('Ferritic and martensitic stainless steel','Ferritischer und martensitischer rostfreier Stahl','Aço inoxidável ferrítico e martensítico','Ферритная и мартенситная нержавеющая сталь','Acero inoxidable ferrítico y martensítico','Acier inoxydable ferritique et martensitique','Acciaio inossidabile ferritico e martensitico','フェライト系・マルテンサイト系ステンレス鋼','铁素体和马氏体不锈钢'),
('Austenitic stainless steel','Austenitischer rostfreier Stahl','Aço inoxidável austenítico','Аустенитная нержавеющая сталь','Acero inoxidable austenítico','Acier inoxydable austénitique','Acciaio inossidabile austenitico','オーステナイト系ステンレス鋼','奥氏体不锈钢'),
('Duplex stainless steel','Rostfreier Duplexstahl','Aço inoxidável duplex','Дуплексная нержавеющая сталь','Acero inoxidable dúplex','Acier inoxydable duplex','Acciaio inossidabile duplex','二相ステンレス鋼','双相不锈钢'),
('Malleable cast iron','Temperguss','Ferro fundido maleável','Ковкий чугун','Fundición maleable','Fonte malléable','Ghisa malleabile','可鍛鋳鉄','可锻铸铁'),
('Grey cast iron','Gusseisen mit Lamellengraphit','Ferro fundido cinzento','Серый чугун','Fundición gris','Fonte grise','Ghisa grigia','ねずみ鋳鉄','灰铸铁'),
('Nodular cast iron','Gusseisen mit Kugelgraphit','Ferro fundido nodular','Высокопрочный чугун','Fundición nodular','Fonte à graphite sphéroïdal','Ghisa sferoidale','球状黒鉛鋳鉄','球墨铸铁'),
('Aluminium alloys','Aluminiumlegierungen','Ligas de alumínio','Алюминиевые сплавы','Aleaciones de aluminio','Alliages d''aluminium','Leghe di alluminio','アルミニウム合金','铝合金'),
('Copper alloys','Kupferlegierungen','Ligas de cobre','Медные сплавы','Aleaciones de cobre','Alliages de cuivre','Leghe di rame','銅合金','铜合金'),
('Heat-resistant super alloys','Warmfeste Superlegierungen','Superligas resistentes ao calor','Жаропрочные суперсплавы','Superaleaciones termorresistentes','Superalliages réfractaires','Superleghe resistenti al calore','耐熱超合金','耐热高温合金'),
('Titanium alloys','Titanlegierungen','Ligas de titânio','Титановые сплавы','Aleaciones de titanio','Alliages de titane','Leghe di titanio','チタン合金','钛合金'),
('Hardened steel','Gehärteter Stahl','Aço endurecido','Закалённая сталь','Acero templado','Acier trempé','Acciaio temprato','焼入れ鋼','淬硬钢'),
('Hard cast iron','Hartguss','Ferro fundido duro','Твёрдый чугун','Fundición dura','Fonte dure','Ghisa dura','硬質鋳鉄','硬质铸铁'),
('Wrought (rolled, forged, drawn)','Umgeformt (gewalzt, geschmiedet, gezogen)','Conformado (laminado, forjado, trefilado)','Деформированный (прокат, поковка, волочение)','Conformado (laminado, forjado, estirado)','Corroyé (laminé, forgé, étiré)','Lavorato plasticamente (laminato, forgiato, trafilato)','展伸材(圧延・鍛造・引抜き)','锻轧材(轧制、锻造、拉拔)'),
('Cast','Gegossen','Fundido','Литой','Fundido','Moulé','Fuso','鋳造','铸造'),
('Untreated','Unbehandelt','Sem tratamento','Без обработки','Sin tratar','Non traité','Non trattato','未処理','未处理'),
('Annealed','Geglüht','Recozido','Отожжённый','Recocido','Recuit','Ricotto','焼なまし','退火'),
('Quenched and tempered','Vergütet','Temperado e revenido','Закалённый и отпущенный','Templado y revenido','Trempé et revenu','Bonificato','焼入れ焼戻し','调质'),
('Solution annealed','Lösungsgeglüht','Solubilizado','Закалённый на твёрдый раствор','Solubilizado','Hypertrempé','Solubilizzato','固溶化熱処理','固溶处理'),
('Aged','Ausgehärtet','Envelhecido','Состаренный','Envejecido','Vieilli','Invecchiato','時効処理','时效'),
('Hardened','Gehärtet','Endurecido','Закалённый','Templado','Trempé','Temprato','焼入れ','淬火');
CREATE TEMP VIEW v(l,e,x) AS SELECT 'de',e,de FROM t UNION ALL SELECT 'pt',e,pt FROM t UNION ALL SELECT 'ru',e,ru FROM t UNION ALL SELECT 'es',e,es FROM t
UNION ALL SELECT 'fr',e,fr FROM t UNION ALL SELECT 'it',e,it FROM t UNION ALL SELECT 'ja',e,ja FROM t UNION ALL SELECT 'zh',e,zh FROM t;
-- level 1 ISO, 2 main, 4 sub, 3 process: first ZMCCODE row of each group; 0 heat treatment: every row.
CREATE TEMP TABLE w AS SELECT min(Z_PK) k,1 lv,ZISOGROUP e FROM ZMCCODE GROUP BY ZISOGROUPID
UNION ALL SELECT min(Z_PK),2,ZMAINGROUP FROM ZMCCODE GROUP BY ZISOGROUPID,ZMAINGROUPID
UNION ALL SELECT min(Z_PK),4,ZSUBGROUP FROM ZMCCODE GROUP BY ZISOGROUPID,ZMAINGROUPID,ZSUBGROUPID
UNION ALL SELECT min(Z_PK),3,ZMANUFACTURINGPROCESS FROM ZMCCODE GROUP BY ZISOGROUPID,ZMAINGROUPID,ZSUBGROUPID,ZMANUFACTURINGPROCESSID
UNION ALL SELECT Z_PK,0,ZHEATTREATMENT FROM ZMCCODE;
INSERT INTO ZLOCALIZEDSTRING(ZMCCODE,ZMCCODE1,ZMCCODE2,ZMCCODE3,ZMCCODE4,ZLANGUAGECODE,ZSTRINGVALUE)
SELECT CASE lv WHEN 0 THEN k END,CASE lv WHEN 1 THEN k END,CASE lv WHEN 2 THEN k END,CASE lv WHEN 3 THEN k END,CASE lv WHEN 4 THEN k END,L.l,coalesce((SELECT x FROM v WHERE v.l=L.l AND v.e=w.e),w.e)
FROM L,w ORDER BY L.rowid,lv=0,lv,k;

-- Reaming: stock removal on the diameter (mm) per ISO group (N soft metals more, H hardened less) and finished-hole band ZMINDIAMETER < d <= ZMAXDIAMETER (mm).
-- The screen selects by the first ZMCCODE row of an ISO/main/sub triple; every row gets the bands.
CREATE TABLE ZSTOCKREMOVALPARAMETERS(Z_PK INTEGER PRIMARY KEY,ZMCCODE INTEGER,ZMINDIAMETER REAL,ZMAXDIAMETER REAL,ZMINTOLERANCE REAL,ZMAXTOLERANCE REAL);
CREATE TEMP TABLE b(i,lo,hi,mn,mx);
INSERT INTO b SELECT i,lo,hi,mn,mx FROM (SELECT 'P' i UNION SELECT 'M' UNION SELECT 'K' UNION SELECT 'S'),
(SELECT 0 lo,5 hi,.1 mn,.2 mx UNION ALL SELECT 5,20,.2,.3 UNION ALL SELECT 20,25.4,.3,.4);
INSERT INTO b VALUES('N',0,5,.15,.25),('N',5,20,.25,.35),('N',20,25.4,.35,.45),('H',0,5,.1,.1),('H',5,20,.1,.15),('H',20,25.4,.15,.2);
INSERT INTO ZSTOCKREMOVALPARAMETERS(ZMCCODE,ZMINDIAMETER,ZMAXDIAMETER,ZMINTOLERANCE,ZMAXTOLERANCE)
SELECT Z_PK,lo,hi,mn,mx FROM ZMCCODE JOIN b ON i=ZISOGROUPID ORDER BY Z_PK,lo;

-- Tap hole sizes (mm). ZISFORM 0 cutting, 1 forming tap; ZPITCH mm (M, MF, EGM) or threads per inch.
-- ZTHREADDIAMETER nominal diameter, ZHOLEDIAMETER tap drill; M/MF per ISO 261/965, UNC/UNF per
-- ASME B1.1 (drills #25 #7 F 5/16 27/64, #21 #3 I Q), G (ISO 228), NPT/NPTF chart drills;
-- forming taps: metric about D - 0.45P, inch for 65 % thread, EGM (thread for wire inserts) D + 1.299P - 0.45P.
CREATE TABLE ZHOLESTANDARD(Z_PK INTEGER PRIMARY KEY,ZSORTORDER INTEGER,ZISFORM INTEGER,ZSTANDARDNAME VARCHAR,ZTHREADNAME VARCHAR,ZTHREADDIAMETER REAL,ZPITCH VARCHAR,ZHOLEDIAMETER REAL);
-- Minor diameter limits of the nut thread (mm): ISO 965 6H/7H, ASME B1.1 class 2B.
CREATE TABLE ZTOLERANCES(Z_PK INTEGER PRIMARY KEY,ZHOLESTANDARD INTEGER,ZTOLERANCECLASS VARCHAR,ZMAXTOLERANCE REAL,ZMINTOLERANCE REAL);
INSERT INTO ZHOLESTANDARD(ZISFORM,ZSTANDARDNAME,ZTHREADNAME,ZTHREADDIAMETER,ZPITCH,ZHOLEDIAMETER)VALUES
(0,'M','3',3,'0.5',2.5),
(0,'M','4',4,'0.7',3.3),
(0,'M','5',5,'0.8',4.2),
(0,'M','6',6,'1',5),
(0,'M','8',8,'1.25',6.8),
(0,'M','10',10,'1.5',8.5),
(0,'M','12',12,'1.75',10.2),
(0,'M','16',16,'2',14),
(0,'M','20',20,'2.5',17.5),
(0,'MF','8',8,'1',7),
(0,'MF','10',10,'1.25',8.8),
(0,'MF','10',10,'1',9),
(0,'MF','12',12,'1.5',10.5),
(0,'UNC','#10',4.826,'24',3.797),
(0,'UNC','1/4',6.35,'20',5.105),
(0,'UNC','5/16',7.938,'18',6.528),
(0,'UNC','3/8',9.525,'16',7.938),
(0,'UNC','1/2',12.7,'13',10.716),
(0,'UNF','#10',4.826,'32',4.039),
(0,'UNF','1/4',6.35,'28',5.41),
(0,'UNF','5/16',7.938,'24',6.909),
(0,'UNF','3/8',9.525,'24',8.433),
(0,'G','1/8',9.728,'28',8.8),
(0,'G','1/4',13.157,'19',11.8),
(0,'G','3/8',16.662,'19',15.25),
(0,'G','1/2',20.955,'14',19),
(0,'NPT','1/8',10.287,'27',8.731),
(0,'NPT','1/4',13.716,'18',11.112),
(0,'NPT','3/8',17.145,'18',14.684),
(0,'NPT','1/2',21.336,'14',18.256),
(0,'NPTF','1/8',10.287,'27',8.611),
(0,'NPTF','1/4',13.716,'18',11.112),
(0,'NPTF','3/8',17.145,'18',14.684),
(0,'NPTF','1/2',21.336,'14',17.859),
(1,'M','3',3,'0.5',2.8),
(1,'M','4',4,'0.7',3.7),
(1,'M','5',5,'0.8',4.6),
(1,'M','6',6,'1',5.5),
(1,'M','8',8,'1.25',7.4),
(1,'M','10',10,'1.5',9.3),
(1,'M','12',12,'1.75',11.2),
(1,'MF','8',8,'1',7.55),
(1,'MF','10',10,'1.25',9.45),
(1,'MF','10',10,'1',9.55),
(1,'MF','12',12,'1.5',11.3),
(1,'UNC','#10',4.826,'24',4.36),
(1,'UNC','1/4',6.35,'20',5.79),
(1,'UNC','5/16',7.938,'18',7.31),
(1,'UNC','3/8',9.525,'16',8.82),
(1,'UNC','1/2',12.7,'13',11.84),
(1,'UNF','#10',4.826,'32',4.48),
(1,'UNF','1/4',6.35,'28',5.95),
(1,'UNF','3/8',9.525,'24',9.06),
(1,'EGM','5',5,'0.8',5.7),
(1,'EGM','6',6,'1',6.85),
(1,'EGM','8',8,'1.25',9.05),
(1,'EGM','10',10,'1.5',11.25),
(1,'EGM','12',12,'1.75',13.5);
INSERT INTO ZTOLERANCES(ZHOLESTANDARD,ZTOLERANCECLASS,ZMAXTOLERANCE,ZMINTOLERANCE)VALUES
(1,'6H',2.599,2.459),
(1,'7H',2.639,2.459),
(2,'6H',3.422,3.242),
(2,'7H',3.466,3.242),
(3,'6H',4.334,4.134),
(3,'7H',4.384,4.134),
(4,'6H',5.153,4.917),
(4,'7H',5.217,4.917),
(5,'6H',6.912,6.647),
(5,'7H',6.982,6.647),
(6,'6H',8.676,8.376),
(6,'7H',8.751,8.376),
(7,'6H',10.441,10.106),
(7,'7H',10.531,10.106),
(8,'6H',14.21,13.835),
(8,'7H',14.31,13.835),
(9,'6H',17.744,17.294),
(9,'7H',17.854,17.294),
(10,'6H',7.153,6.917),
(10,'7H',7.217,6.917),
(11,'6H',8.912,8.647),
(11,'7H',8.982,8.647),
(12,'6H',9.153,8.917),
(12,'7H',9.217,8.917),
(13,'6H',10.676,10.376),
(13,'7H',10.751,10.376),
(14,'2B',3.962,3.683),
(15,'2B',5.258,4.978),
(16,'2B',6.731,6.401),
(17,'2B',8.153,7.798),
(18,'2B',11.024,10.592),
(19,'2B',4.166,3.962),
(20,'2B',5.563,5.359),
(21,'2B',6.995,6.782),
(22,'2B',8.565,8.382);
UPDATE ZHOLESTANDARD SET ZSORTORDER=Z_PK;

-- ISO 286-2 limit deviations (um) for nominal sizes ZABOVE < d <= ZUPTO (mm). No ZABOVE/ZUPTO here:
-- the deviation lookup names them inside a subquery on this table and must reach ZISODIMENSIONS.
CREATE TABLE ZISOTOLERANCESTANDARD(Z_PK INTEGER PRIMARY KEY,ZAPPLICATIONTYPE VARCHAR,ZSTANDARDNAME VARCHAR,ZTOLERANCECLASS VARCHAR);
CREATE TABLE ZISODIMENSIONS(Z_PK INTEGER PRIMARY KEY,ZISOTOLERANCESTANDARD INTEGER,ZABOVE INTEGER,ZUPTO INTEGER,ZMAXTOLERANCE INTEGER,ZMINTOLERANCE INTEGER);
INSERT INTO ZISOTOLERANCESTANDARD(ZAPPLICATIONTYPE,ZSTANDARDNAME,ZTOLERANCECLASS)VALUES('bore','F','8'),('bore','G','7'),('bore','H','6'),('bore','H','7'),('bore','H','8'),('bore','H','9'),('bore','K','7'),('bore','N','7'),('shaft','f','7'),('shaft','g','6'),('shaft','h','6'),('shaft','h','7'),('shaft','h','9'),('shaft','k','6'),('shaft','m','6'),('shaft','p','6');
INSERT INTO ZISODIMENSIONS(ZISOTOLERANCESTANDARD,ZABOVE,ZUPTO,ZMAXTOLERANCE,ZMINTOLERANCE)VALUES
(1,0,3,20,6),(1,3,6,28,10),(1,6,10,35,13),(1,10,18,43,16),(1,18,30,53,20),(1,30,50,64,25),
(2,0,3,12,2),(2,3,6,16,4),(2,6,10,20,5),(2,10,18,24,6),(2,18,30,28,7),(2,30,50,34,9),
(3,0,3,6,0),(3,3,6,8,0),(3,6,10,9,0),(3,10,18,11,0),(3,18,30,13,0),(3,30,50,16,0),
(4,0,3,10,0),(4,3,6,12,0),(4,6,10,15,0),(4,10,18,18,0),(4,18,30,21,0),(4,30,50,25,0),
(5,0,3,14,0),(5,3,6,18,0),(5,6,10,22,0),(5,10,18,27,0),(5,18,30,33,0),(5,30,50,39,0),
(6,0,3,25,0),(6,3,6,30,0),(6,6,10,36,0),(6,10,18,43,0),(6,18,30,52,0),(6,30,50,62,0),
(7,0,3,0,-10),(7,3,6,3,-9),(7,6,10,5,-10),(7,10,18,6,-12),(7,18,30,6,-15),(7,30,50,7,-18),
(8,0,3,-4,-14),(8,3,6,-4,-16),(8,6,10,-4,-19),(8,10,18,-5,-23),(8,18,30,-7,-28),(8,30,50,-8,-33),
(9,0,3,-6,-16),(9,3,6,-10,-22),(9,6,10,-13,-28),(9,10,18,-16,-34),(9,18,30,-20,-41),(9,30,50,-25,-50),
(10,0,3,-2,-8),(10,3,6,-4,-12),(10,6,10,-5,-14),(10,10,18,-6,-17),(10,18,30,-7,-20),(10,30,50,-9,-25),
(11,0,3,0,-6),(11,3,6,0,-8),(11,6,10,0,-9),(11,10,18,0,-11),(11,18,30,0,-13),(11,30,50,0,-16),
(12,0,3,0,-10),(12,3,6,0,-12),(12,6,10,0,-15),(12,10,18,0,-18),(12,18,30,0,-21),(12,30,50,0,-25),
(13,0,3,0,-25),(13,3,6,0,-30),(13,6,10,0,-36),(13,10,18,0,-43),(13,18,30,0,-52),(13,30,50,0,-62),
(14,0,3,6,0),(14,3,6,9,1),(14,6,10,10,1),(14,10,18,12,1),(14,18,30,15,2),(14,30,50,18,2),
(15,0,3,8,2),(15,3,6,12,4),(15,6,10,15,6),(15,10,18,18,7),(15,18,30,21,8),(15,30,50,25,9),
(16,0,3,12,6),(16,3,6,20,12),(16,6,10,24,15),(16,10,18,29,18),(16,18,30,35,22),(16,30,50,42,26);
COMMIT;
