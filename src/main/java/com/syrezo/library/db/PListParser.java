package com.syrezo.library.db;

import android.util.Base64;
import android.util.Xml;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;

/**
 * @Module :PListParser
 * @Description :This class provides methods to parse a given PList file and populate data
 */
public class PListParser 
{
	/**
	 * Parsing runs inside the constructor, so a new instance already holds the result; a failure
	 * is printed and leaves isValidPList false and root null, so callers must check them.
	 */
	public PListParser(InputStream inputStream)
	{
		parse(inputStream);
	}
	
	/*** Stores validity of the given PList file, true if valid **/
	public Boolean isValidPList = false;
	/*** Stores the top most container in the PList file  **/
	public Object root = null;
	/*** Used for pushing objects  **/
	Stack<Object> stack = null;
	/**
	 * Constants types represent actual tag names in PList file
	 */
	public class PListConstants
	{
		public static final String TAG_PLIST    	 = "plist"; 
		public static final String TAG_PLIST_ARRAY   = "array";
		public static final String TAG_DICT          = "dict";
		public static final String TAG_KEY           = "key";
		public static final String TAG_INTEGER       = "integer";
		public static final String TAG_STRING        = "string";
		public static final String TAG_BOOL_FALSE    = "false";
		public static final String TAG_BOOL_TRUE     = "true";
		public static final String TAG_DATA          = "data";
		public static final String TAG_DATE          = "date";
		public static final String TAG_REAL          = "real";
	}	
	
	/**
	 * Parses the XML to populate records
	 * @param inputStream XML InputStream
	 */
	@SuppressWarnings("unchecked")
	public void parse(InputStream inputStream) 
	{
		XmlPullParser parser = Xml.newPullParser();
		try 
		{			
        	// A null encoding lets the pull parser detect it from the XML declaration or fall back
        	// to its default.
        	parser.setInput(inputStream, null);
            int eventType = parser.getEventType();
            String key = null;
            boolean done = false;
            stack = new Stack<Object>();
            // Stops at the closing plist tag as well as at end of document, so anything after the
            // plist element is never read.
            while (eventType != XmlPullParser.END_DOCUMENT && !done)
            {
            	String tag = null;
                
                switch (eventType) 
                {
	            	case XmlPullParser.START_DOCUMENT:
	            		break;	 
	            	case XmlPullParser.START_TAG:
	                    tag = parser.getName();
	                    
	                    // The plist element must open before any other tag; until then every other
	                    // start tag throws and parsing stops with isValidPList still false.
	                    if (tag.equalsIgnoreCase(PListConstants.TAG_PLIST)) 
	                    {
	                    	isValidPList = true;
	                    	break;
	            		}
	                    else if (isValidPList == false)
	                    {
	                    	throw new PListInvalidException("File not valid PList.");	
	                    }
	                    else if (tag.equalsIgnoreCase(PListConstants.TAG_DICT)) 
	                    {
	                    	HashMap<String, Object> tmpDict = new HashMap<String, Object>();
	                    	// The new container is added to its parent before it is pushed, so it
	                    	// lands in the enclosing dict or array rather than in itself.
	                    	pushObjectToTopContainer(key, tmpDict);
	                    	stack.push(tmpDict);
	            		}
	                    else if (tag.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY)) 
	                    {
	                    	ArrayList<Object> tmpArr = new ArrayList<Object>();
	                    	pushObjectToTopContainer(key, tmpArr);
	                    	stack.push(tmpArr);
	            		}
	            		else if (tag.equalsIgnoreCase(PListConstants.TAG_KEY)) 
	            		{
	            			// The key stays set until the next key tag, so values inside an array
	            			// also carry it but arrays ignore it.
	            			key = parser.nextText();
	            		}
	            		else if (tag.equalsIgnoreCase(PListConstants.TAG_INTEGER)) 
	            		{
	            			// A non-numeric or out-of-range integer throws NumberFormatException,
	            			// which ends the whole parse and drops the data read so far.
	            			Integer val = new Integer(parser.nextText());
	            			pushObjectToTopContainer(key, val);                   
	            		}
	            		else if (tag.equalsIgnoreCase(PListConstants.TAG_STRING)) 
	            		{
	            			pushObjectToTopContainer(key, parser.nextText());
	            		}
	            		else if (tag.equalsIgnoreCase(PListConstants.TAG_BOOL_FALSE)) 
	            		{
	            			pushObjectToTopContainer(key, false);
	            		}
	            		else if (tag.equalsIgnoreCase(PListConstants.TAG_BOOL_TRUE)) 
	            		{
	            			pushObjectToTopContainer(key, true);
	            		}    
	            		else if (tag.equalsIgnoreCase(PListConstants.TAG_DATA)) 
	            		{
	            			// The element holds base64 text; the decoded bytes are kept.
	            			byte[] data = Base64.decode(parser.nextText(), Base64.DEFAULT);
	            			pushObjectToTopContainer(key, data);
	            		}   
	            		else if (tag.equalsIgnoreCase(PListConstants.TAG_DATE)) 
	            		{	            			
	            			// Plist dates are ISO 8601 in UTC; other text throws ParseException,
	            			// ending the parse like any other failure.
	            			SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
	            			iso.setTimeZone(TimeZone.getTimeZone("UTC"));
	            			Date dt = iso.parse(parser.nextText());
	            			pushObjectToTopContainer(key, dt);
	            		}
	            		else if (tag.equalsIgnoreCase(PListConstants.TAG_REAL)) 
	            		{
	            			// Text is trimmed first because parseFloat rejects surrounding
	            			// whitespace from pretty-printed files.
	            			Float val = Float.parseFloat(parser.nextText().trim());
	            			pushObjectToTopContainer(key, val);
	            		}	            		         		        
	                    
	            		// The first container pushed becomes root; a scalar as the first value
	            		// finds an empty stack and peek throws EmptyStackException.
	            		if (root == null) 
	                    {
	                        root = stack.peek();
	                    }  
	            		break;
	
	            	case XmlPullParser.END_TAG:
	            		tag = parser.getName();
	            		if (tag.equalsIgnoreCase(PListConstants.TAG_DICT) || tag.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY)) 
	                    {
	                        // Guards against an extra closing dict or array tag popping an empty
	                        // stack.
	                        if(!stack.empty()) 
	                        {
	                            stack.pop();
	                        }
	                    }
	            		else if (tag.equalsIgnoreCase(PListConstants.TAG_PLIST)) 
	            		{
	            			done = true;
	            		}
	            		break;
                }
                
                eventType = parser.next();
            }            
        }	    
		catch (Exception ex) 
		{
            ex.printStackTrace();
            isValidPList = false;
            root = null;
        }
	}
	
	/**
	 * Pushes object to top most container
	 * @param key key used when the top container is a dictionary
	 * @param object object that is being pushed
	 */
	private void pushObjectToTopContainer(String key, Object object) 
	{
		 if(!stack.empty()) 
		 {
			Object topContainer = stack.peek();
			 if (topContainer != null) 
			 {
				 // Exact class comparison, so only plain ArrayList and HashMap receive values,
				 // never subclasses.
				 if (topContainer.getClass() == ArrayList.class) 
				 {
					ArrayList<Object> arr = (ArrayList<Object>)topContainer;
					arr.add(object);
				 }
				 else if (topContainer.getClass() == HashMap.class)
				 {
					HashMap<String, Object> dict = (HashMap<String, Object>)topContainer;
					// A repeated key overwrites the earlier value; a value before any key is
					// stored under a null key.
					dict.put(key, object);
				 }
			 }
		 }
	}
	
	/**
	 * Thrown by parse when a tag other than plist appears first; it is caught inside parse and
	 * never reaches callers.
	 */
	public class PListInvalidException extends Exception {
	      private static final long serialVersionUID = 1L;

	      public PListInvalidException(String err) {
	        super (err);
	      }
	  }
}
