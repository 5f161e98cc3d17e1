/*
 * Keeps one shared table of Airline records, keyed by the short code each record reports, behind a
 * single static instance. getLoadedInstance creates that instance on first use, fills the table
 * from the built-in entries in populate, then calls AirlineDataLoader.addDefaultAirlines, and
 * finally adds a "MULT" catch-all entry. getInstance instead creates the instance with an empty
 * table and never loads anything. Whichever accessor runs first therefore decides what every later
 * caller of either accessor receives, because both return the stored instance as soon as it is
 * non-null. Callers read one record with getAirline or a freshly built, sorted list of all records
 * with getAirlinesSorted.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The class is final and its only constructor is private, so the two static accessors are the only
 * way to get an instance. The private static field is assigned only when it is null, so once set,
 * the same object is handed out for the life of the class.
 */
public final class AirlineDirectory
{
    /**
     * Written only by the two accessors, and only while it is still null. Both accessors return it
     * unchanged on every later call, so its first value is permanent.
     */
    private static AirlineDirectory instance;
    /**
     * Maps each code string to its Airline record. The field is public and mutable, so any caller
     * can add, replace or remove entries, and getAirline and getAirlinesSorted see those changes
     * on their next call. As a Hashtable it rejects null keys and null values with
     * NullPointerException and keeps no insertion order. On an object made by the constructor
     * alone it stays null until getInstance or populate assigns a table.
     */
    public Hashtable airlines;

    /**
     * Returns the shared instance. If none exists yet, it creates one with an empty table and
     * never calls populate. If this runs before getLoadedInstance, the later getLoadedInstance
     * call finds instance non-null and returns this same empty table. In that case no built-in
     * airline, no loader entry and no "MULT" entry ever appear unless callers put them into
     * airlines themselves.
     */
    public static AirlineDirectory getInstance()
    {
        if (instance == null) {
            instance = new AirlineDirectory();
            // The table has to be assigned here because the constructor leaves airlines null.
            // Without it, getAirline on the returned instance would throw NullPointerException
            // from the null field.
            instance.airlines = new Hashtable();
        }
        // Once instance exists, this returns it whatever its contents, including a table that
        // getLoadedInstance filled earlier.
        return instance;
    }

    /**
     * Leaves airlines null. Each accessor installs the table after construction: getInstance
     * assigns it directly, and getLoadedInstance does it through populate.
     */
    private AirlineDirectory()
    {

    }

    /**
     * Returns the shared instance and fills it the first time it is created. On later calls all
     * loading is skipped and the same object comes back, so changes callers made to airlines
     * persist and the built-in list is never reloaded.
     */
    public static AirlineDirectory getLoadedInstance()
    {
        // The null test is the only guard against a second load. If instance already exists, for
        // example because getInstance ran first, nothing below runs and the table stays as it was.
        if (instance == null) {
            // instance is stored before populate runs because populate writes every entry through
            // the static field. The same order means that if addDefaultAirlines calls either
            // accessor, it gets this instance back instead of starting a second load.
            instance = new AirlineDirectory();
            // If populate or the loader throws, instance is already set. Later calls then return
            // the partly filled table without the "MULT" entry and never retry the load.
            populate();
            // Added after populate(), so this entry replaces any "MULT" entry that populate() or
            // AirlineDataLoader may have put in. Like the built-in list, it carries empty strings
            // for its website and phone.
            instance.airlines.put("MULT",
                                  new Airline("Multiple Airlines", "MULT", "",
                                              "", "0"));
        }
        return instance;
    }

    /**
     * Finds one record by exact, case-sensitive code, because Hashtable matches keys with equals,
     * so a lowercase form of a stored code finds nothing. It returns null for an unknown code, and
     * Hashtable.get throws NullPointerException for a null code. The returned object is the one
     * held in the table, so setters called on it change what later lookups see. Changing its code
     * with setCode does not move its key, so the record stays reachable only under the old code.
     */
    public final Airline getAirline(String code)
    {
        // The cast cannot fail for entries this class puts in. Because the table is public,
        // however, a caller who stored some other type under a code would get ClassCastException
        // here.
        return (Airline)airlines.get(code);
    }    
    
    /**
     * Builds a new list of every value currently in the table and sorts it with a NameComparator
     * made from flag. What flag selects is left to NameComparator. Every call copies and re-sorts
     * all entries again, so adding to or removing from the returned list leaves the table
     * unchanged. The Airline objects in the list are the same objects the table holds, so changing
     * one changes the directory.
     */
    public final Vector getAirlinesSorted(int flag)
    {
        // A SortedList is returned where a Vector is declared, so SortedList is a Vector subtype
        // and callers can treat the result as an ordinary Vector.
        SortedList airlineList = new SortedList();
        // A Hashtable enumerates its values in no specified order, so the list's order before
        // sorting means nothing and only the comparator fixes the final order. On an empty table,
        // such as the one getInstance creates, the loop adds nothing and sort runs on an empty
        // list.
        for (Enumeration e = airlines.elements(); e.hasMoreElements();)
            airlineList.addElement((Airline)e.nextElement());
        // The comparator is set only after all elements are in, so the order this method returns
        // comes from the single sort call that follows.
        airlineList.setComparator(new NameComparator(flag));
        // Nothing here breaks ties. Records that compare equal under the chosen comparator end up
        // in whatever relative order sort leaves them, which may reflect the arbitrary enumeration
        // order above.
        airlineList.sort();
        // The same list object that was sorted is returned. The caller owns it, and the next call
        // builds a separate one.
        return airlineList;
    }
    
    /**
     * Installs a new table on instance, puts one Airline per built-in block keyed by the code that
     * object reports, then calls AirlineDataLoader.addDefaultAirlines. It must run after instance
     * is assigned, since every put goes through that static field; called with instance null, the
     * first line would throw NullPointerException. The order of the blocks does not affect lookups
     * or sorted output, because the Hashtable keeps no order. Order matters only if a code appears
     * twice, in which case the later block's object replaces the earlier one.
     */
    private static void populate()
    {
        // A fresh table here discards anything airlines already held. Called from
        // getLoadedInstance, it replaces the null the constructor left.
        instance.airlines = new Hashtable();
        // One local variable is reused for every entry, so each block must begin with new
        // Airline(). The table keeps a reference to the object, not a copy of its values. If a
        // block set fields on the previous object instead, it would rewrite that stored record and
        // put it again under the new code. That one object would then be reachable under both
        // codes, carrying only the newer values.
        Airline airline;

        // Each block follows the same steps: create a record, set code, name, website, phone and
        // passenger figure, then put it. Only the code affects where the record lands; the other
        // four values are simply carried on the object.
        airline = new Airline();
        // The code must be set before the put because the key is read back through getCode at that
        // moment. Setting it afterwards would leave the record filed under whatever getCode
        // returned at put time.
        airline.setCode("DL");
        airline.setName("Delta");
        airline.setWebsite("www.delta.com");
        airline.setPhone("800-221-1212");
        // Passenger figures are text with thousands separators, not numbers. Code that compares or
        // adds them has to strip the commas and parse first. Compared as plain strings, "979"
        // would sort after "4,841,273", because the character '9' comes after '4'.
        airline.setPassengers("4,841,273");
        // put replaces any earlier value stored under the same key and returns it, and that return
        // value is ignored here. If getCode ever returned null, Hashtable would throw
        // NullPointerException and populate would stop partway, leaving only the entries put so
        // far.
        instance.airlines.put(airline.getCode(), airline);

        // Placing this block after the first one has no effect on lookups or sorting. Only the
        // code set below decides the slot, and this object is new, so the previous record is
        // untouched.
        airline = new Airline();
        airline.setCode("UA");
        airline.setName("United");
        // Websites are stored without a scheme and, as here, may include a path after the host.
        // They are kept exactly as written, and nothing in this class validates or rewrites them.
        airline.setWebsite("www.united.com/homepage");
        airline.setPhone("800-864-8331");
        // Like the first figure, this one has two separators. Parsing it as a number means
        // removing both commas first: "4,657,698" becomes 4657698.
        airline.setPassengers("4,657,698");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AA");
        airline.setName("American Airlines");
        airline.setWebsite("www.AA.com");
        airline.setPhone("800-433-7300");
        airline.setPassengers("4,644,531");
        instance.airlines.put(airline.getCode(), airline);

        // Every block builds a separate object, so records that share a field value, as this one's
        // phone does with a later block, are still fully independent entries.
        airline = new Airline();
        airline.setCode("NW");
        airline.setName("Northwest");
        airline.setWebsite("www.nwa.com");
        airline.setPhone("800-225-2525");
        airline.setPassengers("4,211,469");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("US");
        airline.setName("US Airways");
        airline.setWebsite("www.usairways.com");
        airline.setPhone("800-428-4322");
        airline.setPassengers("4,135,737");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("CO");
        airline.setName("Continental");
        // Mixed-case text inside a website path is kept as written. Only the code key is compared
        // case-sensitively by getAirline; nothing in this class looks up or compares websites.
        airline.setWebsite("www.continental.com/web/en-US");
        airline.setPhone("800-523-3273");
        airline.setPassengers("3,778,504");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("FL");
        airline.setName("AirTran");
        airline.setWebsite("www.airtran.com");
        airline.setPhone("800-247-8726");
        airline.setPassengers("1,657,066");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AS");
        airline.setName("Alaska Airlines");
        airline.setWebsite("www.alaskaair.com");
        airline.setPhone("800-252-7522");
        airline.setPassengers("1,247,581");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        // Codes may mix a letter and a digit. Keys are plain strings, so any code works as long as
        // callers pass exactly the same characters.
        airline.setCode("B6");
        airline.setName("JetBlue Airways");
        airline.setWebsite("www.jetblue.com");
        airline.setPhone("800-538-2583");
        airline.setPassengers("1,167,840");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LH");
        airline.setName("Lufthansa");
        airline.setWebsite("www.lufthansa.com/online/portal/lh/us");
        airline.setPhone("800-399-5838");
        airline.setPassengers("1,147,174");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AF");
        airline.setName("Air France");
        airline.setWebsite("www.airfrance.us");
        airline.setPhone("800-237-2747");
        airline.setPassengers("1,097,999");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BA");
        airline.setName("British Airways");
        airline.setWebsite("www.britishairways.com/travel/home/public/en_us");
        airline.setPhone("800-247-9297");
        airline.setPassengers("1,028,404");
        instance.airlines.put(airline.getCode(), airline);

        // This phone string is identical to an earlier block's. The table is keyed only by code,
        // so repeated phone or website values across records are allowed and do not clash.
        airline = new Airline();
        airline.setCode("KL");
        airline.setName("KLM Royal Dutch");
        airline.setWebsite("www.klm.com/travel/nl_en/index_default.html");
        airline.setPhone("800-225-2525");
        airline.setPassengers("1,013,959");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("F9");
        airline.setName("Frontier");
        airline.setWebsite("www.frontierairlines.com");
        airline.setPhone("800-432-1359");
        airline.setPassengers("894,700");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AC");
        airline.setName("Air Canada");
        airline.setWebsite("www.aircanada.com/en/us/home.html");
        airline.setPhone("888-247-2262");
        airline.setPassengers("891,642");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("YX");
        airline.setName("Midwest");
        airline.setWebsite("www.midwestairlines.com");
        airline.setPhone("800-452-2022");
        airline.setPassengers("722,545");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("IB");
        airline.setName("Iberia");
        airline.setWebsite("www.iberia.com");
        airline.setPhone("800-772-4642");
        airline.setPassengers("570,317");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LX");
        // Names are stored in whatever case they are written in, here all capitals. Any case
        // handling in sorting belongs to NameComparator, not to this class.
        airline.setName("SWISS");
        airline.setWebsite("yourcountry.swiss.com/local/index-usa");
        airline.setPhone("877-359-7947");
        airline.setPassengers("542,961");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("WN");
        airline.setName("Southwest");
        airline.setWebsite("www.southwest.com");
        airline.setPhone("800-435-9792");
        airline.setPassengers("478,032");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("OS");
        airline.setName("Austrian Airlines");
        airline.setWebsite("www.aua.com/us/eng");
        airline.setPhone("800-843-0002");
        airline.setPassengers("405,287");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("NK");
        airline.setName("Spirit Airlines");
        airline.setWebsite("www.spiritair.com");
        airline.setPhone("800-772-7117");
        airline.setPassengers("374,771");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AZ");
        airline.setName("Alitalia");
        airline.setWebsite("www.alitalia.com/us_en/?no");
        airline.setPhone("800-223-5730");
        airline.setPassengers("327,002");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VX");
        airline.setName("Virgin America");
        airline.setWebsite("www.virginamerica.com/va/search.do?method=landingFlight");
        // Phone strings follow no single format; this one has a leading plus sign and spaces
        // instead of hyphens. Nothing normalises them, so an exact-string match on phones would
        // treat two spellings of one number as different.
        airline.setPhone("+1 877 359 8474");
        airline.setPassengers("311,515");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BD");
        // This name starts with a lowercase letter. If a comparator used String.compareTo
        // unchanged, the name would sort after every name starting with an uppercase letter, since
        // 'b' is 98 and 'Z' is 90.
        airline.setName("bmi");
        airline.setWebsite("www.flybmi.com/bmi/en-us/");
        airline.setPhone("800-788-0555");
        airline.setPassengers("297,134");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SN");
        airline.setName("Brussels Airlines");
        airline.setWebsite("www.brusselsairlines.us/en_us/home/default.aspx");
        airline.setPhone("516-740-5200");
        airline.setPassengers("289,386");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("EK");
        airline.setName("Emirates");
        airline.setWebsite("www.emirates.com/usa/index.asp");
        airline.setPhone("800-777-3999");
        airline.setPassengers("243,717");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SK");
        airline.setName("SAS");
        airline.setWebsite("www.flysas.com/en/us/?WT.ac=UnitedStates");
        airline.setPhone("800-221-2350");
        airline.setPassengers("225,006");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VS");
        airline.setName("Virgin Atlantic");
        airline.setWebsite("www.virgin-atlantic.com/en/us/index.jsp?y=8&x=17");
        airline.setPhone("800-821-5438");
        airline.setPassengers("210,918");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("EI");
        airline.setName("Aer Lingus");
        airline.setWebsite("www.aerlingus.com/cgi-bin/obel01im1/bookonline/index.jsp");
        airline.setPhone("800-474-7424");
        airline.setPassengers("209,445");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SQ");
        airline.setName("Singapore Air");
        airline.setWebsite("www.singaporeair.com/saa/en_UK/index.jsp");
        airline.setPhone("800-742-3333");
        airline.setPassengers("196,244");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LO");
        airline.setName("LOT Polish Air");
        airline.setWebsite("www.lot.com/default.aspx?_lang=en&_cid=1013");
        airline.setPhone("212-789-0970");
        airline.setPassengers("193,841");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("QR");
        airline.setName("Qatar Airways");
        airline.setWebsite("www.qatarairways.com/us/en/homepage.html");
        airline.setPhone("877-777-2827");
        airline.setPassengers("193,142");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("MX");
        airline.setName("Mexicana");
        // This website is held in its percent-escaped form, and nothing in this class decodes or
        // escapes it again.
        airline.setWebsite("www.mexicana.com/cs/Satellite?pagename=MexicanaG5_US_EN%2FPage%2FHomePageComposition_US_EN");
        airline.setPhone("800-531-7921");
        airline.setPassengers("190,370");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JL");
        airline.setName("Japan Airlines");
        airline.setWebsite("www.ar.jal.com/en/");
        airline.setPhone("800-525-3663");
        airline.setPassengers("176,892");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AY");
        airline.setName("Finnair");
        airline.setWebsite("www.finnair.com/us");
        airline.setPhone("800-950-5000");
        airline.setPassengers("170,320");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("CM");
        airline.setName("Copa Airlines");
        airline.setWebsite("www.copaair.com");
        // Letters in a phone value stay letters. No keypad-to-digit conversion happens here, so
        // the value is not a pure digit string.
        airline.setPhone("800-FLY-COPA");
        airline.setPassengers("166,943");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("OK");
        airline.setName("Czech Airlines");
        airline.setWebsite("www.czechairlines.com/en/portal/homepage/us_homepage.htm");
        airline.setPhone("800-223-2365");
        airline.setPassengers("161,106");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KE");
        airline.setName("Korean Air Lines");
        airline.setWebsite("www.koreanair.com/");
        airline.setPhone("800-438-5000");
        airline.setPassengers("146,581");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AM");
        airline.setName("Aeromexico");
        airline.setWebsite("www.aeromexico.com/en_us");
        airline.setPhone("800-237-6639");
        airline.setPassengers("136,805");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TK");
        airline.setName("Turkish Airlines");
        airline.setWebsite("www.thy.com/en-US/index.aspx");
        airline.setPhone("800-874-8875");
        airline.setPassengers("136,394");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("CX");
        airline.setName("Cathay Pacific");
        airline.setWebsite("www.cathaypacific.com/cpa/en_US/homepage");
        airline.setPhone("800-233-2742");
        airline.setPassengers("128,720");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        // A code may start with a digit. Its hash and equality are those of an ordinary String, so
        // it sits in the table like any letter code.
        airline.setCode("9W");
        airline.setName("Jet Airways");
        airline.setWebsite("www.jetairways.com/us/");
        // Spaces separate the digit groups here instead of hyphens, and the value is stored
        // unchanged.
        airline.setPhone("877 835 9538");
        airline.setPassengers("127,221");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("U2");
        airline.setName("EasyJet");
        airline.setWebsite("www.easyjet.com");
        // An empty string marks an unknown phone. The setter receives "" rather than null, so the
        // record's phone is set to an empty value rather than left unset.
        airline.setPhone("");
        airline.setPassengers("115,066");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TA");
        airline.setName("Taca Intl Air");
        // This website string reappears on a later block. Two records may point at the same site;
        // nothing requires websites to be unique.
        airline.setWebsite("www.taca.com/index.asp");
        airline.setPhone("800-400-TACA");
        airline.setPassengers("111,597");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("NH");
        airline.setName("All Nippon");
        airline.setWebsite("www.fly-ana.com");
        airline.setPhone("800-235-9262");
        airline.setPassengers("109,877");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TP");
        airline.setName("TAP Portugal");
        airline.setWebsite("www.flytap.com/USA/en/");
        airline.setPhone("800-221-7370");
        airline.setPassengers("109,434");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AB");
        airline.setName("Air Berlin");
        airline.setWebsite("www.airberlin.com");
        // A country prefix in parentheses is part of the stored text, so a caller that dials or
        // validates numbers has to handle this form itself.
        airline.setPhone("(0049) 180-173-7800");
        airline.setPassengers("108,540");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("QF");
        airline.setName("Qantas Airways");
        airline.setWebsite("www.qantas.com.au/regions/dyn/home/qualifier-region-am/qualifier-country-us");
        airline.setPhone("800-227-4500");
        airline.setPassengers("105,047");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("EY");
        airline.setName("Etihad Airways");
        airline.setWebsite("www.etihadairways.com/sites/etihad/us/en/home/pages/home.aspx");
        // Digits and letters are mixed in one phone value, and the whole string is kept as typed.
        airline.setPhone("888-8-ETIHAD");
        airline.setPassengers("100,147");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("MA");
        airline.setName("Malev Hungarian");
        airline.setWebsite("www.malev.com");
        airline.setPhone("800-223-6884");
        airline.setPassengers("93,964");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("CA");
        airline.setName("Air China");
        airline.setWebsite("us.fly-airchina.com");
        airline.setPhone("800-982-8802");
        airline.setPassengers("91,472");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("HA");
        airline.setName("Hawaiian Airlines");
        airline.setWebsite("www.hawaiianair.com");
        airline.setPhone("800-367-5320");
        airline.setPassengers("84,010");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("NZ");
        airline.setName("Air New Zealand");
        airline.setWebsite("www.airnewzealand.com/default.htm");
        airline.setPhone("800-262-1234");
        airline.setPassengers("81,564");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JK");
        airline.setName("Spanair");
        airline.setWebsite("www.spanair.com/en-gb/");
        airline.setPhone("888-545-5757");
        airline.setPassengers("79,203");
        instance.airlines.put(airline.getCode(), airline);

        // Several later blocks repeat this same website exactly. Each record holds its own
        // reference to the string, and none of them is linked to another.
        airline = new Airline();
        airline.setCode("LA");
        airline.setName("LAN Airlines");
        airline.setWebsite("www.lan.com/index.html");
        airline.setPhone("866-435-9526");
        airline.setPassengers("77,368");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TG");
        airline.setName("Thai Airways");
        airline.setWebsite("www.thaiairwaysusa.com");
        airline.setPhone("800-426-5204");
        airline.setPassengers("76,893");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SU");
        airline.setName("Aeroflot");
        airline.setWebsite("usa.aeroflot.aero/eng/");
        airline.setPhone("888-340-6400");
        airline.setPassengers("76,403");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("UX");
        airline.setName("Air Europa");
        airline.setWebsite("www.aireuropa.com/en/default.html");
        airline.setPhone("800-238-7672");
        airline.setPassengers("76,282");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AI");
        airline.setName("Air India");
        airline.setWebsite("home.airindia.in");
        // This phone ends in a space, which becomes part of the stored value. A caller comparing
        // phones exactly would see it differ from the same digits without the space.
        airline.setPhone("800 223 7776 ");
        airline.setPassengers("75,874");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BR");
        airline.setName("EVA Air");
        airline.setWebsite("www.evaair.com/html/b2c/english/");
        airline.setPhone("800-695-1188");
        airline.setPassengers("75,870");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("MH");
        airline.setName("Malaysia Airlines");
        airline.setWebsite("www.malaysiaairlines.com/us/en/home.aspx");
        airline.setPhone("800-552-9264");
        airline.setPassengers("73,724");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("CI");
        airline.setName("China Airlines");
        airline.setWebsite("www.china-airlines.com/en/index.htm");
        airline.setPhone("800-227-5118");
        airline.setPassengers("73,037");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SY");
        airline.setName("Sun Country Air");
        airline.setWebsite("www.suncountry.com");
        airline.setPhone("800-359-6786");
        airline.setPassengers("65,049");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("OZ");
        airline.setName("Asiana Airlines");
        airline.setWebsite("us.flyasiana.com");
        airline.setPhone("800-227-4262");
        airline.setPassengers("63,875");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AV");
        airline.setName("Avianca Aerovias");
        airline.setWebsite("www.avianca.com");
        airline.setPhone("800-284-2622");
        airline.setPassengers("61,551");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("FI");
        airline.setName("Icelandair");
        airline.setWebsite("www.icelandair.com");
        airline.setPhone("800-223-5500");
        airline.setPassengers("57,910");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("RJ");
        airline.setName("Royal Jordanian");
        airline.setWebsite("www.rj.com");
        airline.setPhone("800-223-0470");
        airline.setPassengers("54,541");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LR");
        airline.setName("LACSA");
        // The website duplicates one set by an earlier block, while the code, name and phone
        // differ, so the two records coexist under separate keys.
        airline.setWebsite("www.taca.com/index.asp");
        airline.setPhone("800-225-2272");
        airline.setPassengers("53,021");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JJ");
        airline.setName("TAM Linhas Aereas");
        airline.setWebsite("www.tam.com.br/b2c/jsp/default.jhtml");
        // Letters and digits are mixed inside the number groups. As with other phones, the value
        // is stored and returned as text.
        airline.setPhone("888-2FLY-TAM");
        airline.setPassengers("50,990");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AT");
        airline.setName("Royal Air Maroc");
        airline.setWebsite("www.royalairmaroc.com/Marchand/Eng/Home.jsp");
        airline.setPhone("800-344-6726");
        airline.setPassengers("49,628");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("OA");
        airline.setName("Olympic Airlines");
        airline.setWebsite("www.olympicairlines.com");
        airline.setPhone("800-223-1226");
        airline.setPassengers("45,066");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KU");
        airline.setName("Kuwait Airways");
        airline.setWebsite("www.kuwait-airways.com");
        airline.setPhone("800-458-9248");
        airline.setPassengers("44,333");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("CZ");
        airline.setName("China Southern");
        airline.setWebsite("www.csair.com/en/index.asp");
        airline.setPhone("323-653-8088");
        airline.setPassengers("43,511");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("PR");
        airline.setName("Philippine Air");
        airline.setWebsite("www.philippineairlines.com");
        airline.setPhone("800-435-9725");
        airline.setPassengers("43,505");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("GF");
        airline.setName("Gulf Air");
        airline.setWebsite("www.gulfair.com/index/index.asp");
        airline.setPhone("888-359-4853");
        airline.setPassengers("39,308");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LY");
        airline.setName("El Al Israel Air");
        airline.setWebsite("www.elal.co.il/ELAL/English/States/USA/");
        airline.setPhone("800-223-6700");
        airline.setPassengers("36,872");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("MS");
        airline.setName("Egypt Air");
        airline.setWebsite("www.egyptair.com/English/Pages/default.aspx");
        airline.setPhone("800-334-6787");
        airline.setPassengers("33,278");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BT");
        airline.setName("Air Baltic");
        airline.setWebsite("www.airbaltic.com/public/index.html?language=1");
        airline.setPhone("+370 5 2356000");
        airline.setPassengers("29,569");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BE");
        airline.setName("Flybe");
        airline.setWebsite("www.flybe.com");
        airline.setPhone("(44)-1392-268-500");
        airline.setPassengers("28,897");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SA");
        airline.setName("South African");
        airline.setWebsite("ww3.flysaa.com/us/en/saa_home.html");
        airline.setPhone("800-722-9675");
        airline.setPassengers("27,388");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("MU");
        airline.setName("China Eastern Air");
        airline.setWebsite("www.flychinaeastern.us");
        airline.setPhone("626-583-1500");
        airline.setPassengers("26,848");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("A3");
        airline.setName("Aegean Airlines");
        airline.setWebsite("www.aegeanair.com/?lang=en-US");
        airline.setPhone("(801) 112-0000");
        airline.setPassengers("25,726");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("IT");
        airline.setName("Kingfisher Air");
        airline.setWebsite("www.flykingfisher.com");
        airline.setPhone("+91 124 284 4700");
        airline.setPassengers("23,947");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("4U");
        airline.setName("Germanwings");
        airline.setWebsite("www.germanwings.com/index.en.shtml");
        airline.setPhone("+44 (0) 870 252 12 50");
        airline.setPassengers("23,519");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("RO");
        airline.setName("Tarom");
        airline.setWebsite("www.tarom.ro/en/");
        airline.setPhone("877-359-8276");
        airline.setPassengers("22,367");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KQ");
        airline.setName("Kenya Airways");
        airline.setWebsite("www.kenya-airways.com");
        airline.setPhone("866-536-9224");
        airline.setPassengers("21,505");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VY");
        airline.setName("Vueling Airlines");
        airline.setWebsite("www.vueling.com");
        airline.setPhone("+34 93 378 78 78");
        airline.setPassengers("19,505");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VV");
        airline.setName("Aerosvit Airlines");
        airline.setWebsite("www.aerosvit.ca/e_us.html");
        airline.setPhone("888-661-1620");
        airline.setPassengers("17,965");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("UL");
        airline.setName("SriLankan Airlines");
        airline.setWebsite("www.srilankan.aero");
        airline.setPhone("877-915-2652");
        airline.setPassengers("17,345");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("ZB");
        airline.setName("Monarch Airlines");
        airline.setWebsite("www.flymonarch.com");
        airline.setPhone("(4401)582-400-000");
        airline.setPassengers("16,090");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JM");
        airline.setName("Air Jamaica");
        airline.setWebsite("www.airjamaica.com");
        airline.setPhone("800-523-5585");
        airline.setPassengers("15,946");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("WY");
        airline.setName("Oman Air");
        airline.setWebsite("www.omanair.aero");
        airline.setPhone("");
        airline.setPassengers("15,536");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("ET");
        airline.setName("Ethiopian Air");
        airline.setWebsite("www.ethiopianairlines.com");
        airline.setPhone("703-572-6809");
        airline.setPassengers("15,420");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BW");
        airline.setName("Caribbean Airlines");
        airline.setWebsite("www.bwee.com");
        airline.setPhone("800-920-4225");
        airline.setPassengers("15,322");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SV");
        airline.setName("Saudi Arabian Air");
        airline.setWebsite("www.saudiairlines.com");
        airline.setPhone("718-551-3020");
        airline.setPassengers("14,983");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BI");
        airline.setName("Royal Brunei Air");
        airline.setWebsite("www.bruneiair.com");
        airline.setPhone("(673) 2-242222");
        airline.setPassengers("13,650");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("OU");
        airline.setName("Croatia Airlines");
        airline.setWebsite("www.croatiaairlines.com/en");
        airline.setPhone("+385 1 487 27 27");
        airline.setPassengers("13,412");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("IG");
        airline.setName("Meridiana");
        airline.setWebsite("www.meridiana.it");
        airline.setPhone("+39 0789 52 682");
        airline.setPassengers("11,887");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("GA");
        airline.setName("Garuda Indonesia");
        airline.setWebsite("www.garuda-indonesia.com");
        airline.setPhone("+1 212 2790756");
        airline.setPassengers("11,494");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AR");
        airline.setName("Aerolineas Argentinas");
        airline.setWebsite("www.aerolineas.com.ar/ar/index_en.asp?pais=us");
        airline.setPhone("800-333-0276");
        airline.setPassengers("11,283");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KM");
        airline.setName("Air Malta");
        airline.setWebsite("www.airmalta.com/");
        airline.setPhone("866-357-4155");
        airline.setPassengers("10,781");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JQ");
        airline.setName("Jetstar");
        airline.setWebsite("www.jetstar.com");
        // This phone carries the same digit groups as later values written with hyphens and no
        // plus sign. The strings differ character by character, so an equality test on phones
        // would not match them.
        airline.setPhone("+1 866 397 8170");
        airline.setPassengers("10,403");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("WS");
        airline.setName("WestJet");
        airline.setWebsite("www.westjet.com");
        airline.setPhone("877-929-8646");
        airline.setPassengers("10,172");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("WW");
        airline.setName("bmibaby");
        airline.setWebsite("www.bmibaby.com");
        airline.setPhone("(0870) 264-2229");
        airline.setPassengers("9,787");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LS");
        airline.setName("Channel Expr Air");
        airline.setWebsite("www.channel-express.co.uk");
        airline.setPhone("+44 207 170 0737");
        airline.setPassengers("9,699");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("DJ");
        airline.setName("Virgin Blue");
        airline.setWebsite("www.virginblue.com.au");
        airline.setPhone("(+617) 3295-2296");
        airline.setPassengers("9,637");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("CY");
        airline.setName("Cyprus Airways");
        airline.setWebsite("www.cyprusairways.com/main/default.aspx");
        airline.setPhone("718-267-6882");
        airline.setPassengers("9,567");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JP");
        airline.setName("Adria Airways");
        airline.setWebsite("www.adria-airways.com/en/index.cp2");
        airline.setPhone("49-69-25730");
        airline.setPassengers("9,369");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("S4");
        airline.setName("SATA International");
        airline.setWebsite("www.sata.pt/EUA/en/Home1");
        airline.setPhone("800-762-9995");
        airline.setPassengers("8,881");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("W6");
        airline.setName("Wizz Air");
        airline.setWebsite("www.wizzair.com");
        airline.setPhone("+48 22 351 9499");
        airline.setPassengers("8,361");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JU");
        airline.setName("Jat Airways");
        airline.setWebsite("www.jat.com");
        airline.setPhone("212-689-1677");
        airline.setPassengers("7,946");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LG");
        airline.setName("Luxair");
        airline.setWebsite("www.luxair.lu");
        airline.setPhone("+352 2456 4343");
        airline.setPassengers("7,882");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VA");
        airline.setName("V Australia");
        airline.setWebsite("www.vaustralia.com.au");
        airline.setPhone("1-800 444 0260");
        airline.setPassengers("7,844");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("EC");
        airline.setName("OpenSkies");
        airline.setWebsite("www.flyopenskies.com/os/home");
        airline.setPhone("866 581 3596");
        airline.setPassengers("7,322");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        // This block and the next carry the identical figure "7,322". Which of the two comes first
        // in getAirlinesSorted, when the comparator looks at passengers, is not decided in this
        // class.
        airline.setCode("ZK");
        airline.setName("Great Lakes Av");
        airline.setWebsite("www.greatlakesav.com");
        airline.setPhone("800-554-5111");
        // Same figure as the block above. Equal figures are allowed, and both records are kept
        // because their codes differ.
        airline.setPassengers("7,322");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("UP");
        airline.setName("Bahamasair");
        airline.setWebsite("www.bahamasair.com");
        airline.setPhone("800-222-4262");
        airline.setPassengers("7,297");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AP");
        airline.setName("Air One");
        airline.setWebsite("www.flyairone.it");
        airline.setPhone("+39 06 4888 0069");
        airline.setPassengers("7,294");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("PG");
        airline.setName("Bangkok Airways");
        airline.setWebsite("www.bangkokair.com");
        // A word is embedded in this phone, stored as text. A caller expecting only digits and
        // separators has to allow letters.
        airline.setPhone("866-BANGKOK");
        airline.setPassengers("7,037");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("ME");
        airline.setName("Middle E. AirLiban");
        airline.setWebsite("www.mea.com.lb");
        airline.setPhone("212-244-6850");
        airline.setPassengers("6,842");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("DY");
        airline.setName("Norwegian");
        airline.setWebsite("www.norwegian.no/sw7127.asp");
        airline.setPhone("+47 21 490 015");
        airline.setPassengers("6,300");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("QI");
        airline.setName("Cimber Air");
        airline.setWebsite("www.cimber.dk/sw15040.asp");
        airline.setPhone("+45 70 10 12 18");
        airline.setPassengers("5,544");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("FJ");
        airline.setName("Air Pacific Ltd.");
        airline.setWebsite("www.airpacific.com");
        airline.setPhone("800-227-4446");
        // Four-digit figures carry one separator, so after stripping commas "5,466" parses to
        // 5466.
        airline.setPassengers("5,466");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("6E");
        airline.setName("Indigo");
        airline.setWebsite("book.goindigo.in/skylights/cgi-bin/skylights.cgi");
        airline.setPhone("+1 800-180-3838");
        airline.setPassengers("5,282");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VG");
        airline.setName("VLM Airlines");
        airline.setWebsite("www.flyvlm.com");
        airline.setPhone("+32 3287 80 80");
        airline.setPassengers("5,281");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TS");
        airline.setName("Air Transat");
        airline.setWebsite("www.airtransat.com");
        airline.setPhone("866-847-1112");
        airline.setPassengers("5,264");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TN");
        airline.setName("Air Tahiti Nui");
        airline.setWebsite("www.airtahitinui-usa.com");
        airline.setPhone("877-824-4846");
        airline.setPassengers("5,246");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VW");
        airline.setName("Aeromar");
        airline.setWebsite("www.aeromar.com.mx");
        airline.setPhone("877-237-6627");
        airline.setPassengers("5,190");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("G3");
        airline.setName("Gol Linhas Aereas");
        airline.setWebsite("www.voegol.com");
        airline.setPhone("");
        airline.setPassengers("5,122");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("U5");
        airline.setName("USA3000");
        airline.setWebsite("www.usa3000.com");
        airline.setPhone("+1 877-872-3000");
        airline.setPassengers("5,091");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("MW");
        airline.setName("Mokulele Airlines");
        // The website ends in a space, kept verbatim. Anything building a link from this value
        // would have to trim it first.
        airline.setWebsite("www.booksecure.net/Mokuleleair/criteria.aspx ");
        // Dots are used as separators in this phone, another of the formats stored without
        // conversion.
        airline.setPhone("866.260.7070");
        airline.setPassengers("4,847");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("UN");
        airline.setName("Transaero Airlines");
        airline.setWebsite("www.transaero.ru/en/index.html");
        airline.setPhone("+7 495 788 80 80");
        airline.setPassengers("4,787");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("XL");
        airline.setName("Lan Ecuador Aero");
        airline.setWebsite("www.lan.com/index.html");
        airline.setPhone("866 435 9526");
        airline.setPassengers("4,770");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        // This code is made only of digits. It is still a String key, so a lookup must pass the
        // text "92"; a numeric value would never equal this key.
        airline.setCode("92");
        // Names may contain parentheses and other punctuation, which are kept exactly as written.
        airline.setName("go! (Mesa Airlines)");
        airline.setWebsite("www.iflygo.com");
        airline.setPhone("+1 800 637 2910");
        airline.setPassengers("4,699");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("MK");
        airline.setName("Air Mauritius");
        airline.setWebsite("www.airmauritius.com");
        airline.setPhone("800-537-1182");
        airline.setPassengers("4,477");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("RE");
        airline.setName("Aer Arann");
        airline.setWebsite("www.aerarann.ie/");
        airline.setPhone("+353 8182 10210");
        airline.setPassengers("4,082");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("94");
        airline.setName("Fly Thomas Cook");
        airline.setWebsite("book.flythomascook.com");
        // This number starts with a trunk zero and no country code. Nothing here adds a country
        // prefix, so the value is stored as a national-format number.
        airline.setPhone("0871 230 2406");
        airline.setPassengers("4,081");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("NE");
        airline.setName("Skyeurope Airlines");
        airline.setWebsite("www.skyeurope.com");
        airline.setPhone("+421 2 4850 4850");
        airline.setPassengers("3,917");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("FB");
        airline.setName("Bulgaria Air");
        airline.setWebsite("www.air.bg/en/");
        airline.setPhone("888-462-8542");
        airline.setPassengers("3,765");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("WP");
        airline.setName("Island Air");
        airline.setWebsite("www.islandair.com");
        airline.setPhone("800-652-6541");
        airline.setPassengers("3,667");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("HV");
        airline.setName("Transavia.com");
        airline.setWebsite("www.transavia.com/en");
        airline.setPhone("(020) 406-0406");
        airline.setPassengers("3,561");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("HU");
        airline.setName("Hainan Airlines");
        airline.setWebsite("global.hnair.com/index.php?site=us");
        airline.setPhone("1-888-688-8813");
        airline.setPassengers("3,269");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TU");
        airline.setName("Tunisair");
        airline.setWebsite("www.tunisair.com.tn");
        airline.setPhone("+216 71 941 285");
        airline.setPassengers("3,002");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("X3");
        airline.setName("TUIfly");
        airline.setWebsite("www.tuifly.com/en/index.html");
        airline.setPhone("");
        airline.setPassengers("2,995");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("DE");
        airline.setName("Condor");
        airline.setWebsite("www.condor.com/tcf-us/index.jsp");
        airline.setPhone("800-364-1667");
        airline.setPassengers("2,962");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("9K");
        airline.setName("Cape Air");
        airline.setWebsite("www.flycapeair.com");
        airline.setPhone("+1 800 352 0714");
        airline.setPassengers("2,961");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("S2");
        airline.setName("JetLite");
        airline.setWebsite("www.jetlite.com");
        airline.setPhone("+91 3030 2020");
        airline.setPassengers("2,959");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("PS");
        airline.setName("Ukraine Intl Air");
        // This website has no leading host label before the domain and uses mixed case, and it is
        // kept exactly as typed.
        airline.setWebsite("flyUIA.com");
        airline.setPhone("800-876-0114");
        airline.setPassengers("2,863");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KF");
        airline.setName("Blue1");
        airline.setWebsite("www.blue1.com");
        airline.setPhone("+358 20 585 6240");
        airline.setPassengers("2,713");
        instance.airlines.put(airline.getCode(), airline);

        // This website is close to, but not the same string as, the shared website used by related
        // blocks. Exact comparison treats the two as different.
        airline = new Airline();
        airline.setCode("4M");
        airline.setName("LAN Argentina");
        airline.setWebsite("www.lan.com/index-en-us.html");
        airline.setPhone("866-435-9526");
        airline.setPassengers("2,668");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("S3");
        airline.setName("Santa Barbara Air");
        airline.setWebsite("www.sbairlines.com");
        airline.setPhone("902-121-767");
        airline.setPassengers("2,597");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("FV");
        airline.setName("Pulkovo Aviation");
        airline.setWebsite("www.pulkovo.ru");
        airline.setPhone("+7 495 995 20 25");
        airline.setPassengers("2,587");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("GJ");
        airline.setName("Eurofly");
        airline.setWebsite("www.meridiana.it/en/index.aspx");
        airline.setPhone("+39 0789 52650");
        airline.setPassengers("2,526");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KX");
        airline.setName("Cayman Airways");
        airline.setWebsite("www.caymanairways.com");
        airline.setPhone("800-252-2746");
        airline.setPassengers("2,520");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("3K");
        airline.setName("Jetstar Asia");
        airline.setWebsite("www.jetstarasia.com");
        // Same digits as an earlier phone written with "+1" and spaces, and identical to a later
        // block's phone string. Only exact repeats compare equal as strings.
        airline.setPhone("866-397-8170");
        airline.setPassengers("2,460");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LI");
        airline.setName("LIAT");
        airline.setWebsite("www.liatairline.com");
        airline.setPhone("888-844-5428");
        airline.setPassengers("2,384");
        instance.airlines.put(airline.getCode(), airline);

        // This block reuses the website of earlier blocks. Because each block makes a new Airline,
        // updating this record's website later would not change theirs.
        airline = new Airline();
        airline.setCode("LP");
        airline.setName("LAN Peru");
        airline.setWebsite("www.lan.com/index.html");
        airline.setPhone("866-435-9526");
        airline.setPassengers("2,113");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("S7");
        airline.setName("Siberia Airlines");
        airline.setWebsite("www.s7.ru");
        // A leading "8-" form is stored as is, another sign that phone values are free text.
        airline.setPhone("8-800-200-000-7");
        airline.setPassengers("2,089");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("NX");
        airline.setName("Air Macau Limited");
        airline.setWebsite("en.airmacau.com.mo");
        airline.setPhone("(886-2) 2717-0377");
        airline.setPassengers("2,024");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("9F");
        airline.setName("Eurostar");
        airline.setWebsite("www.eurostar.com");
        airline.setPhone("+44 1233 617 575");
        airline.setPassengers("1,977");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VN");
        airline.setName("Vietnam Airlines");
        airline.setWebsite("www.vietnamairlines.com/default.aspx?tabid=98");
        airline.setPhone("415-677-8909");
        airline.setPassengers("1,947");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("8U");
        airline.setName("Afriqiyah Airways");
        airline.setWebsite("www.flyafriqiyah.com/infomain.asp");
        airline.setPhone("+218 21 444 97 34");
        airline.setPassengers("1,931");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AH");
        airline.setName("Air Algerie");
        airline.setWebsite("www.airalgerie.dz");
        airline.setPhone("+213 21 65 33 40");
        airline.setPassengers("1,882");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("HG");
        airline.setName("Niki");
        airline.setWebsite("uk.flyniki.com/home.php?lang=eng");
        airline.setPhone("+49 (30) 410 21 59 03");
        airline.setPassengers("1,851");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("IC");
        airline.setName("Indian Airlines");
        airline.setWebsite("indian-airlines.nic.in/");
        airline.setPhone("866-435-9422");
        airline.setPassengers("1,837");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("2K");
        airline.setName("Aero Galapagos");
        airline.setWebsite("www.aerogal.com.ec/website/index.php?idioma=1");
        // This phone mixes digits with letters in a group of unusual length. No check on length or
        // characters is made before storing it.
        airline.setPhone("1888 7 AEROGA");
        airline.setPassengers("1,785");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("A7");
        airline.setName("Air Comet");
        airline.setWebsite("www.aircomet.com/index.php?lang=en");
        airline.setPhone("900 99 54 99");
        airline.setPassengers("1,779");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("Y2");
        airline.setName("FlyGlobespan");
        airline.setWebsite("www.flyglobespan.com/US/index.asp");
        airline.setPhone("800-663-8614");
        airline.setPassengers("1,758");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("EN");
        airline.setName("Air Dolomiti");
        airline.setWebsite("www.airdolomiti.it/en/");
        airline.setPhone("80-001-3366");
        airline.setPassengers("1,755");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KA");
        airline.setName("Dragonair");
        airline.setWebsite("www.dragonair.com");
        // This phone matches an earlier block's exactly. Repeated phones are allowed, and the
        // records stay separate.
        airline.setPhone("800-233-2742");
        airline.setPassengers("1,724");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("H9");
        // An apostrophe inside the name is stored raw. Anything placing names into quoted or
        // markup contexts has to escape it.
        airline.setName("Haiti Av d'Ayiti");
        // Both website and phone are empty in this block, so the record has a code, a name and a
        // passenger figure but no contact details.
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("1,712");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("OV");
        airline.setName("Estonian Air");
        airline.setWebsite("www.estonian-air.ee/");
        airline.setPhone("800-397-1354");
        airline.setPassengers("1,664");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("GR");
        airline.setName("Aurigny Air");
        airline.setWebsite("www.aurigny.com");
        airline.setPhone("(014) 81-822-886");
        airline.setPassengers("1,575");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LW");
        airline.setName("Pacific Wings");
        airline.setWebsite("www.pacificwings.com");
        airline.setPhone("888-575-4546");
        airline.setPassengers("1,514");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("B2");
        airline.setName("Belavia");
        airline.setWebsite("www.belavia.by");
        airline.setPhone("631-661-6779");
        airline.setPassengers("1,450");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("T3");
        airline.setName("Eastern Airways");
        airline.setWebsite("www.easternairways.com");
        airline.setPhone("");
        airline.setPassengers("1,427");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KC");
        airline.setName("Air Astana");
        airline.setWebsite("www.airastana.com/uk/gb");
        airline.setPhone("888 855 1557");
        airline.setPassengers("1,369");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BV");
        airline.setName("Blue Panorama Air");
        airline.setWebsite("www.distal.aero");
        airline.setPhone("");
        airline.setPassengers("1,269");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BY");
        airline.setName("Thomsonfly");
        airline.setWebsite("www.thomsonfly.com");
        airline.setPhone("+44 (0)161 489 6006");
        airline.setPassengers("1,245");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("YK");
        airline.setName("Cyprus Turkish");
        airline.setWebsite("www.kthy.net/kthyen/index.html");
        // This phone contains a double space and a trailing space, both kept. Exact matches and
        // length checks on phones count those characters.
        airline.setPhone("+90392  231 4142 ");
        airline.setPassengers("1,213");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("MF");
        airline.setName("Xiamen Airlines");
        airline.setWebsite("www.xiamenair.com.cn/");
        airline.setPhone("800-858-2666");
        airline.setPassengers("1,189");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("F7");
        airline.setName("Flybaboo");
        airline.setWebsite("www.flybaboo.com");
        airline.setPhone("+41 22 717 8530");
        airline.setPassengers("1,181");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("IY");
        airline.setName("Yemenia Yemen");
        airline.setWebsite("www.yemenia.com");
        airline.setPhone("718-797-0906");
        airline.setPassengers("1,179");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("ZL");
        airline.setName("Rex");
        airline.setWebsite("www.rex.com.au");
        airline.setPhone("+61 2 6393 5550");
        airline.setPassengers("1,011");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("9U");
        airline.setName("Air Moldova");
        airline.setWebsite("www.airmoldova.md");
        airline.setPhone("212-741-0033");
        // The first figure below one thousand, so it has no separator. Mixed with the longer
        // figures, string order breaks down: "979" sorts after "1,011", because '9' comes after
        // '1'. Numeric order needs the commas removed and the value parsed.
        airline.setPassengers("979");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("8I");
        airline.setName("Myair");
        airline.setWebsite("www.myair.com/docs/cust/en/index.shtml");
        // An international prefix written as "0044" instead of "+44" is stored as is, so the same
        // country appears in more than one spelling across records.
        airline.setPhone("0044 2073651597");
        airline.setPassengers("978");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("ZH");
        airline.setName("Shenzhen Airlines");
        airline.setWebsite("www.shenzhenair.com");
        airline.setPhone("+86 755 8881 4023");
        airline.setPassengers("961");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("WF");
        airline.setName("WiderÃ¸e");
        airline.setWebsite("www.wideroe.no/?language=en");
        airline.setPhone("+47 81001200");
        airline.setPassengers("931");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JO");
        airline.setName("JALways");
        airline.setWebsite("www.jalways.co.jp/");
        // This phone repeats one from an earlier block word for word. Phones are not keys, so the
        // repeat has no effect on the table.
        airline.setPhone("800-525-3663");
        airline.setPassengers("922");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("8J");
        airline.setName("Jet4you");
        airline.setWebsite("www.jet4you.com/static/en-GB/index.html");
        airline.setPhone("+212 65 666 777");
        airline.setPassengers("917");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("B3");
        airline.setName("Bellview Airlines");
        airline.setWebsite("www.flybellviewair.com");
        airline.setPhone("234-1-270 2700");
        airline.setPassengers("888");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("XQ");
        airline.setName("SunExpress");
        airline.setWebsite("www.sunexpress.com.tr");
        airline.setPhone("");
        airline.setPassengers("867");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("IZ");
        airline.setName("Arkia Israeli");
        airline.setWebsite("www.arkia.co.il");
        airline.setPhone("+972 3 690 3712");
        airline.setPassengers("824");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("V3");
        airline.setName("Carpatair");
        airline.setWebsite("www.carpatair.ro");
        airline.setPhone("");
        airline.setPassengers("799");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SS");
        airline.setName("Corsairfly");
        airline.setWebsite("www.corsairfly.com");
        airline.setPhone("+33 820 04 20 42");
        airline.setPassengers("780");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("8A");
        airline.setName("AtlasBlue");
        airline.setWebsite("www.atlas-blue.com/en");
        airline.setPhone("0820 090 90");
        airline.setPassengers("779");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("J2");
        airline.setName("Azerbaijan Yollary");
        airline.setWebsite("www.azal.az/en/index.php");
        airline.setPhone("(994-12) 493 40 04");
        airline.setPassengers("769");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("3U");
        airline.setName("Sichuan Airlines");
        airline.setWebsite("www.scal.com.cn");
        airline.setPhone("");
        airline.setPassengers("732");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("XK");
        airline.setName("Compagnie Corse");
        airline.setWebsite("www.ccm-airlines.com");
        airline.setPhone("+33 4 9529 0509");
        airline.setPassengers("698");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("PW");
        airline.setName("Precision Air");
        airline.setWebsite("www.precisionairtz.com");
        airline.setPhone("+255 22 286 0701");
        airline.setPassengers("685");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SC");
        airline.setName("Shandong Airlines");
        airline.setWebsite("www.shandongair.com.cn");
        airline.setPhone("+86 2531 95777");
        airline.setPassengers("654");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("YM");
        airline.setName("Montenegro Air");
        airline.setWebsite("www.montenegroairlines.com");
        airline.setPhone("+381 81 98 04");
        airline.setPassengers("614");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("UO");
        airline.setName("HongKong Express");
        airline.setWebsite("www.hongkongexpress.com");
        airline.setPhone("(852) 3151 1888");
        airline.setPassengers("608");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("HY");
        airline.setName("Uzbekistan");
        airline.setWebsite("www.uzairways.com");
        airline.setPhone("998 (71) 140 02 00");
        airline.setPassengers("566");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("UU");
        airline.setName("Air Austral");
        airline.setWebsite("www.air-austral.com/english");
        airline.setPhone("+33 0262 931 010");
        airline.setPassengers("560");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("MD");
        airline.setName("Air Madagascar");
        airline.setWebsite("www.air-mad.com");
        airline.setPhone("800-854-1029");
        airline.setPassengers("543");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("5L");
        airline.setName("AeroSur");
        airline.setWebsite("www.aerosur.com");
        airline.setPhone("901-10-5555");
        airline.setPassengers("535");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("7H");
        airline.setName("Era Aviation");
        airline.setWebsite("www.flyera.com");
        airline.setPhone("+1 800 866 8394");
        airline.setPassengers("519");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("QV");
        airline.setName("Lao Aviation");
        airline.setWebsite("www.laoairlines.com");
        airline.setPhone("(856 - 21) 212051-54");
        airline.setPassengers("515");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TX");
        airline.setName("Air Caraibes");
        airline.setWebsite("www.aircaraibes.com");
        airline.setPhone("877-772-1005");
        airline.setPassengers("505");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("91");
        airline.setName("Iceland Express");
        airline.setWebsite("www.icelandexpress.com");
        airline.setPhone("+354 550 0600");
        airline.setPassengers("500");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        // Codes are two arbitrary characters, so a code looking like a reordered or similar form
        // of another still gets its own key.
        airline.setCode("SW");
        airline.setName("Air Namibia");
        airline.setWebsite("www.airnamibia.com.na/");
        airline.setPhone("646-467-9671");
        airline.setPassengers("482");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("ZI");
        airline.setName("Aigle Azur");
        airline.setWebsite("www.aigle-azur.fr");
        airline.setPhone("");
        airline.setPassengers("471");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KD");
        airline.setName("KD avia");
        airline.setWebsite("www.kdavia.eu");
        airline.setPhone("+7 (4012) 355-800");
        airline.setPassengers("466");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TF");
        airline.setName("Malmo Aviation");
        airline.setWebsite("www.malmoaviation.se/o.o.i.s/1076");
        airline.setPhone("+46 40 660 29 00");
        airline.setPassengers("464");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("PU");
        airline.setName("Pluna");
        airline.setWebsite("www.flypluna.com");
        airline.setPhone("(+598 2) 604 4080");
        airline.setPassengers("451");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("HM");
        airline.setName("Air Seychelles");
        airline.setWebsite("www.airseychelles.net/");
        airline.setPhone("310-670-7302");
        airline.setPassengers("450");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("QS");
        airline.setName("SmartWings");
        airline.setWebsite("www.smartwings.com");
        airline.setPhone("+420 255 700 827");
        airline.setPassengers("428");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("MP");
        airline.setName("Martinair");
        airline.setWebsite("www.martinair.com");
        airline.setPhone("800-627-8462");
        airline.setPassengers("412");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("UT");
        airline.setName("UTair");
        airline.setWebsite("www.utair.ru/en");
        airline.setPhone("+7 3452 492450");
        airline.setPassengers("391");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("A6");
        airline.setName("AAA Air Alps Av");
        airline.setWebsite("www.airalps.at/");
        // A country prefix inside parentheses with a plus sign is yet another stored phone form;
        // any parser must handle this alongside the plain and "+"-prefixed ones.
        airline.setPhone("(+430) 512-2-927-2999");
        airline.setPassengers("390");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("MI");
        airline.setName("SilkAir");
        airline.setWebsite("www.silkair.com");
        airline.setPhone("(880 031) 712120");
        airline.setPassengers("389");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("I9");
        airline.setName("Air Italy");
        airline.setWebsite("www.airitaly.eu/index.php?lang=uk&ml=uk");
        airline.setPhone("+356 2364 5300");
        airline.setPassengers("387");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("7D");
        airline.setName("Co Donbassaero");
        airline.setWebsite("www.donbass.aero");
        airline.setPhone("");
        airline.setPassengers("374");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("FM");
        airline.setName("Shanghai Airlines");
        airline.setWebsite("www.shanghai-air.com/salnewweb-en/index.aspx");
        airline.setPhone("(8621) 625-58888");
        airline.setPassengers("368");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("UH");
        airline.setName("US Helicopter");
        airline.setWebsite("www.flyush.com");
        airline.setPhone("877-262-7676");
        airline.setPassengers("365");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("Z6");
        airline.setName("Dnieproavia Joint");
        // Empty website and phone again. Records like this one can still be found by code and
        // appear in sorted output like any other.
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("356");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("C9");
        airline.setName("Cirrus Airlines");
        airline.setWebsite("www.cirrus-airlines.de/");
        airline.setPhone("+49 6893 8004 40");
        airline.setPassengers("355");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("FT");
        airline.setName("Siem Reap Intl");
        airline.setWebsite("www.siemreapairways.com");
        airline.setPhone("+855 63 380 330");
        airline.setPassengers("350");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SB");
        airline.setName("Aircalin");
        airline.setWebsite("us.aircalin.com/billet-noumea.php?cc=USA");
        airline.setPhone("");
        // Three consecutive blocks use "350". Passenger figures are data, not keys, so all three
        // records remain.
        airline.setPassengers("350");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("UM");
        airline.setName("Air Zimbabwe");
        airline.setWebsite("www.airzimbabwe.com");
        airline.setPhone("800-742-3006");
        airline.setPassengers("350");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("8P");
        airline.setName("Pacific Coastal");
        airline.setWebsite("www.pacific-coastal.com");
        airline.setPhone("+1 800-663-2872");
        airline.setPassengers("331");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("U6");
        airline.setName("Ural Airlines");
        airline.setWebsite("www.uralairlines.com");
        airline.setPhone("+7 343 345 36 45");
        airline.setPassengers("330");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("NM");
        airline.setName("Manx2");
        airline.setWebsite("manx2.com");
        airline.setPhone("0871 200 0440");
        airline.setPassengers("323");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("IR");
        airline.setName("Iran Air");
        airline.setWebsite("www.iranair.com");
        airline.setPhone("(44207) 408-0768");
        airline.setPassengers("318");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VK");
        airline.setName("Virgin Nigeria");
        airline.setWebsite("www.virginnigeria.com");
        airline.setPhone("+234 1 460 0505");
        airline.setPassengers("310");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("FQ");
        airline.setName("Brindabella Air");
        airline.setWebsite("www.brindabellaairlines.com.au");
        airline.setPhone("+61 2 6248 8711");
        airline.setPassengers("290");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("OM");
        airline.setName("MIAT Mongolian");
        airline.setWebsite("www.miat.com");
        airline.setPhone("800-642-8768");
        airline.setPassengers("254");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("9M");
        airline.setName("Central Mountain");
        airline.setWebsite("www.flycma.com");
        airline.setPhone("+1 888 865 8585");
        airline.setPassengers("233");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("5N");
        airline.setName("Aeroflot-Nord");
        airline.setWebsite("ticket.aeroflot-nord.ru/eflight/Reservation.htm?locale=en");
        airline.setPhone("8 800 200 00 55");
        airline.setPassengers("231");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("PZ");
        airline.setName("TAM Mercosur");
        airline.setWebsite("www.tam.com.py");
        airline.setPhone("+1 888-235-9826");
        airline.setPassengers("229");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("PX");
        airline.setName("Air Niugini Pty");
        airline.setWebsite("bookings.airniugini.com.pg/itd/itd/ComplexAir");
        airline.setPhone("949 752 5440");
        airline.setPassengers("222");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("PY");
        airline.setName("Surinam Airways");
        airline.setWebsite("www.slm.firm.sr/");
        airline.setPhone("800-327-6864");
        airline.setPassengers("222");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("W5");
        airline.setName("Mahan Airlines");
        airline.setWebsite("www.mahan.aero/home.asp?lang=en-us");
        airline.setPhone("+98 21 440 70020");
        airline.setPassengers("219");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VR");
        airline.setName("TACV");
        airline.setWebsite("www.tacv.de");
        // Spaces around a hyphen are part of this stored phone, so splitting on a bare hyphen
        // would leave spaces in the pieces.
        airline.setPhone("089 - 5525-3333");
        airline.setPassengers("189");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("CF");
        airline.setName("City Airline AB");
        airline.setWebsite("www.cityairline.com/pages/default_uk.asp");
        airline.setPhone("");
        airline.setPassengers("183");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KK");
        airline.setName("Atlasjet");
        airline.setWebsite("www.atlasjet.com/en");
        airline.setPhone("+216 444 3 387");
        // Another pair of equal figures, "183". Their relative order in sorted output depends on
        // the comparator and the sort, not on block order.
        airline.setPassengers("183");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("NF");
        airline.setName("Vanuatu");
        airline.setWebsite("www.airvanuatu.com");
        airline.setPhone("800-677-4277");
        airline.setPassengers("167");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("A9");
        airline.setName("Airzena Georgian");
        airline.setWebsite("www.airzena.com");
        airline.setPhone("");
        airline.setPassengers("165");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JV");
        airline.setName("Bearskin Airlines");
        airline.setWebsite("www.bearskinairlines.com");
        airline.setPhone("1-800-465-2327");
        airline.setPassengers("161");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LV");
        airline.setName("Albanian Airlines");
        airline.setWebsite("www.albanianairlines.com.al");
        airline.setPhone("355 4 235162");
        airline.setPassengers("154");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TC");
        airline.setName("Air Tanzania");
        airline.setWebsite("www.airtanzania.com");
        airline.setPhone("+255 22211 8411");
        airline.setPassengers("148");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SE");
        airline.setName("XL Airways France");
        airline.setWebsite("fr.xl.com");
        airline.setPhone("0892 23 13 00");
        airline.setPassengers("143");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("I7");
        airline.setName("Paramount Airways");
        airline.setWebsite("www.paramountairways.com");
        airline.setPhone("800 180 1234");
        airline.setPassengers("142");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("IV");
        airline.setName("Wind Jet");
        airline.setWebsite("w4.volawindjet.it/default.aspx?lang=en");
        airline.setPhone("899 65 65 05");
        airline.setPassengers("138");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VU");
        airline.setName("Nouvelle Ivoire");
        airline.setWebsite("www.airivoire.com");
        airline.setPhone("+225 20 25 14 00");
        airline.setPassengers("137");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("XF");
        airline.setName("Vladivostok Air");
        airline.setWebsite("www.vladavia.ru/en/index.html");
        airline.setPhone("+7 4232-307-000");
        airline.setPassengers("133");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JZ");
        airline.setName("Skyways AB");
        airline.setWebsite("www.skyways.se/Welcome_to_skyways");
        airline.setPhone("(0114) 68-797-7129");
        airline.setPassengers("118");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("7W");
        airline.setName("Av Assistance");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("113");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AX");
        airline.setName("Blue Islands");
        airline.setWebsite("www.blueislands.com");
        // A double space sits after the plus-sign prefix. Like other irregular spacing, it is
        // preserved.
        airline.setPhone("+44  8456 20 21 22");
        airline.setPassengers("111");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("ST");
        airline.setName("Germania");
        airline.setWebsite("www.germania.aero");
        airline.setPhone("+49 30 52280 8266");
        airline.setPassengers("107");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("3L");
        airline.setName("InterSky Luftfahrt");
        airline.setWebsite("www.intersky.biz");
        airline.setPhone("");
        airline.setPassengers("104");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AJ");
        airline.setName("Aero Contractors");
        airline.setWebsite("www.flyaero.com");
        airline.setPhone("");
        airline.setPassengers("103");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TB");
        airline.setName("TUI Air Belgium");
        airline.setWebsite("www.jetair.be");
        airline.setPhone("");
        airline.setPassengers("102");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VF");
        airline.setName("Valuair Ltd.");
        airline.setWebsite("www.valuair.com.sg");
        // This phone string is exactly the same as an earlier block's, while a third block holds
        // the same digits in another format.
        airline.setPhone("866-397-8170");
        airline.setPassengers("101");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("WM");
        airline.setName("Windward Is Intl");
        airline.setWebsite("www.fly-winair.com");
        airline.setPhone("888-255-6889");
        airline.setPassengers("101");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("7I");
        airline.setName("Insel Air");
        airline.setWebsite("www.fly-inselair.com");
        airline.setPhone("+599 9 888 0444");
        airline.setPassengers("100");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("ZF");
        airline.setName("Atlantic Honduras");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("97");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("OL");
        airline.setName("OLT");
        airline.setWebsite("www.olt.de/index.php?id=2&L=1");
        airline.setPhone("+49 (0) 1805 658 659");
        airline.setPassengers("94");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("NT");
        airline.setName("Binter Canarias");
        airline.setWebsite("www.bintercanarias.com");
        airline.setPhone("+34 902 391 392");
        airline.setPassengers("92");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("5T");
        airline.setName("Canadian North");
        airline.setWebsite("www.canadiannorth.com");
        airline.setPhone("1 867 873 4484");
        airline.setPassengers("89");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("2J");
        airline.setName("Air Burkina");
        airline.setWebsite("www.air-burkina.com");
        airline.setPhone("+226 50 49 23 23");
        airline.setPassengers("87");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("QM");
        airline.setName("Air Malawi");
        airline.setWebsite("www.airmalawi.com");
        airline.setPhone("+265 (0) 1 820 811");
        airline.setPassengers("86");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VE");
        airline.setName("Volareweb");
        airline.setWebsite("buy.volareweb.com/jsp/en/web/index/index.jsp");
        airline.setPhone("+39 091 255 1012");
        airline.setPassengers("85");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("7B");
        airline.setName("Krasnoyarsk Air");
        airline.setWebsite("sale.krasair.ru/book/index.html");
        airline.setPhone("+7 3912 555 999");
        airline.setPassengers("83");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("U8");
        airline.setName("Armavia");
        airline.setWebsite("www.u8.am");
        airline.setPhone("");
        airline.setPassengers("83");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("CU");
        airline.setName("Cubana Aviacion SA");
        airline.setWebsite("www.cubana.cu/html/ingles/index.asp?language=GB");
        airline.setPhone("");
        airline.setPassengers("81");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("8M");
        airline.setName("Myanmar Intl");
        airline.setWebsite("www.maiair.com");
        airline.setPhone("+95 1 255 260");
        airline.setPassengers("75");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("AE");
        airline.setName("Mandarin Airlines");
        airline.setWebsite("www.mandarin-airlines.com/en/exfile_index.htm");
        airline.setPhone("+886 2 2717 1230");
        airline.setPassengers("68");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("7F");
        airline.setName("First Air");
        airline.setWebsite("www.firstair.ca");
        airline.setPhone("+1 800 267 1247");
        airline.setPassengers("67");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("4R");
        airline.setName("HI Hamburg Intl");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("62");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("HX");
        airline.setName("Trans North Av");
        airline.setWebsite("www.transnorth.com");
        airline.setPhone("");
        airline.setPassengers("61");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("WB");
        airline.setName("Rwandair Express");
        airline.setWebsite("www.rwandair.com");
        airline.setPhone("+250 575 757");
        airline.setPassengers("54");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        // The second character of this code is the digit zero, not the letter O. A lookup with the
        // letter would miss this record, because getAirline matches characters exactly.
        airline.setCode("V0");
        airline.setName("Conviasa");
        airline.setWebsite("www.conviasa.aero");
        airline.setPhone("");
        airline.setPassengers("53");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("6H");
        airline.setName("Israir Airlines");
        airline.setWebsite("www.israirairlines.com");
        airline.setPhone("");
        airline.setPassengers("52");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("PB");
        airline.setName("Provincial Air");
        airline.setWebsite("www.provair.com");
        airline.setPhone("+1 709 576 1800");
        airline.setPassengers("52");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("QW");
        airline.setName("Blue Wings");
        airline.setWebsite("www.bluewings.com");
        // Phones can be long, with several groups and a parenthesised digit. The stored value has
        // no length limit imposed here.
        airline.setPhone("+49 (0) 2 11 42 16 83-00");
        airline.setPassengers("49");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("H2");
        airline.setName("Sky Sky Airline");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("48");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("6A");
        airline.setName("AVIACConsorcio");
        airline.setWebsite("www.aviacsa.com/english/tickets/bookings_purchase/buy_online.cfm");
        airline.setPhone("800 967 5263");
        airline.setPassengers("47");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("D9");
        airline.setName("Aeroflot-Don");
        airline.setWebsite("www.aeroflot-don.ru");
        airline.setPhone("800-736-4192");
        airline.setPassengers("47");
        instance.airlines.put(airline.getCode(), airline);

        // Another code ending in the digit zero. Visually similar codes are distinct keys whenever
        // any character differs.
        airline = new Airline();
        airline.setCode("G0");
        airline.setName("Ghana Intl Air");
        airline.setWebsite("www.fly-ghana.com");
        airline.setPhone("+233 21 213 555");
        airline.setPassengers("46");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("GE");
        airline.setName("TransAsia Corp");
        airline.setWebsite("www.tna.com.tw/");
        airline.setPhone("(02) 2972-4599");
        airline.setPassengers("45");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JB");
        airline.setName("Helijet Intl");
        airline.setWebsite("www.helijet.com");
        airline.setPhone("800.665.4354");
        airline.setPassengers("44");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("IF");
        airline.setName("Islas Airways");
        airline.setWebsite("www.islasairways.com");
        airline.setPhone("+34 902 477 478");
        airline.setPassengers("43");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TM");
        airline.setName("LAM Mocambique");
        airline.setWebsite("www.lam.co.mz/");
        airline.setPhone("+258 1 465 809");
        airline.setPassengers("43");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        // A code may begin with the digit zero. As a String key it keeps that leading character;
        // if it were parsed as a number it would lose it and no longer match.
        airline.setCode("0D");
        airline.setName("Darwin Airlines");
        airline.setWebsite("www.darwinairline.com/indexc.php?nfl=");
        airline.setPhone("+41 800 177 177");
        airline.setPassengers("39");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KS");
        airline.setName("Penair");
        airline.setWebsite("www.penair.com");
        airline.setPhone("800-448-4226");
        airline.setPassengers("37");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("FC");
        airline.setName("Finncomm");
        airline.setWebsite("www.fc.fi");
        airline.setPhone("+358 9 4243 2000");
        airline.setPassengers("35");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("DO");
        airline.setName("Air Vallee");
        airline.setWebsite("www.airvallee.com/eng/default.asp");
        airline.setPhone("+39 0165.303303");
        airline.setPassengers("34");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SP");
        airline.setName("SATA - Air Acores");
        airline.setWebsite("www.sata.pt/EUA/en");
        airline.setPhone("");
        airline.setPassengers("32");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SH");
        airline.setName("FlyMe");
        airline.setWebsite("www.flyme.com/en");
        airline.setPhone("+46 (0)770 790 790");
        airline.setPassengers("30");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("DX");
        airline.setName("Danish Air");
        airline.setWebsite("www.dat.dk/");
        airline.setPhone("");
        airline.setPassengers("29");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JA");
        // The name contains an ampersand stored raw. Nothing here escapes it for markup or URLs.
        airline.setName("B&H Airlines");
        airline.setWebsite("www.bhairlines.ba/bs");
        airline.setPhone("+ 387 33 703 855");
        airline.setPassengers("27");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("HF");
        airline.setName("Hapag Lloyd");
        // This website is a prefix of another block's website but not equal to it, so string
        // equality treats the two as unrelated.
        airline.setWebsite("www.tuifly.com");
        airline.setPhone("");
        airline.setPassengers("26");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("Z5");
        airline.setName("GMG Airlines");
        airline.setWebsite("www.gmgairlines.com");
        airline.setPhone("+880 2 882 5845");
        airline.setPassengers("24");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BP");
        airline.setName("Air Botswana Corp");
        airline.setWebsite("www.airbotswana.co.bw");
        airline.setPhone("800-518-7781");
        airline.setPassengers("23");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("U9");
        airline.setName("Tatarstan JSC Air");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("23");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("A5");
        airline.setName("Airlinair");
        airline.setWebsite("www.airlinair.com");
        airline.setPhone("");
        airline.setPassengers("22");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("ZJ");
        airline.setName("Routing Intl Corp");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("22");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("ID");
        airline.setName("Interlink");
        airline.setWebsite("www.interlinkairlines.com");
        airline.setPhone("0861 101 135");
        airline.setPassengers("20");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("KV");
        airline.setName("Kavminvodyavia");
        airline.setWebsite("www.kmvavia.ru");
        airline.setPhone("");
        airline.setPassengers("20");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("O2");
        airline.setName("Jet Air");
        airline.setWebsite("www.jetair.pl/booking.jsp?agentUserId=3011&menuId=12");
        airline.setPhone("+48 22 846 86 61");
        airline.setPassengers("20");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("9H");
        airline.setName("Dutch Antilles");
        airline.setWebsite("www.flydae.com");
        airline.setPhone("+599 717 0808");
        airline.setPassengers("19");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BJ");
        airline.setName("Nouvelair Tunisie");
        airline.setWebsite("");
        // The website is empty while a phone is present, so empty values occur in either field
        // independently.
        airline.setPhone("(00216) 7352-0600");
        airline.setPassengers("19");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VT");
        airline.setName("Air Tahiti");
        airline.setWebsite("www.airtahiti.pf");
        airline.setPhone("(689) 86-42-42");
        airline.setPassengers("18");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("2W");
        airline.setName("Welcome Luftfahrt");
        airline.setWebsite("www.welcomeair.com");
        airline.setPhone("(0043) 512-295-296-300");
        airline.setPassengers("17");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("IE");
        airline.setName("Solomon Airlines");
        airline.setWebsite("www.solomonairlines.com.au/");
        airline.setPhone("310-670-7302");
        airline.setPassengers("17");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("SD");
        airline.setName("Sudan Airways Co");
        airline.setWebsite("www.sudanair.com");
        airline.setPhone("+249 183 243 718");
        airline.setPassengers("17");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("YD");
        airline.setName("Mauritania Airways");
        airline.setWebsite("www.fly-mauritaniaairways.com");
        airline.setPhone("");
        airline.setPassengers("17");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("9X");
        airline.setName("Transporti Aerei");
        airline.setWebsite("");
        airline.setPhone("");
        // Two-digit figures have no separator, so "16" parses directly to 16.
        airline.setPassengers("16");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("OR");
        airline.setName("Arkefly");
        airline.setWebsite("www.arkefly.com");
        airline.setPhone("0900-2753359");
        airline.setPassengers("16");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TL");
        airline.setName("Airnorth Regional");
        airline.setWebsite("www.airnorth.com.au");
        airline.setPhone("+61 8 8920 4000");
        airline.setPassengers("16");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("B7");
        airline.setName("UNI Corporation");
        airline.setWebsite("www.uniair.com.tw");
        airline.setPhone("+886 2 2518 5166");
        airline.setPassengers("15");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("N9");
        airline.setName("Niger Continental");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("15");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("UZ");
        airline.setName("Buraq Air (BRQ)");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("14");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("5R");
        airline.setName("Karthago Airlines");
        airline.setWebsite("www.karthago.com.tn/airlines/pres.htm");
        airline.setPhone("");
        airline.setPassengers("13");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("RC");
        airline.setName("Atlantic Faroe Is");
        airline.setWebsite("www.atlantic.fo");
        airline.setPhone("+298 341 010");
        airline.setPassengers("13");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("VH");
        airline.setName("Aeropostal");
        airline.setWebsite("www.aeropostal.com/aero2004/english/home.asp");
        airline.setPhone("+1 888-912-8466");
        airline.setPassengers("13");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("W2");
        airline.setName("Canadian Western");
        airline.setWebsite("www.cwair.com");
        airline.setPhone("");
        airline.setPassengers("13");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("3R");
        airline.setName("Avia Air N.V");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("12");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("2M");
        airline.setName("Moldavian Airlines");
        airline.setWebsite("www.mdv.md");
        airline.setPhone("+373 22 549 339");
        airline.setPassengers("11");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("J8");
        airline.setName("Berjaya Air Bhd");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("11");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("4T");
        airline.setName("Belair Airlines");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("10");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("NU");
        airline.setName("Japan Transocean");
        airline.setWebsite("www.jal.co.jp/jta/");
        airline.setPhone("+81 0570 025 071");
        airline.setPassengers("10");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("U7");
        airline.setName("Northern Dene");
        airline.setWebsite("www.norcanair.com");
        airline.setPhone("");
        airline.setPassengers("10");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BU");
        airline.setName("Braathens ASA");
        airline.setWebsite("");
        // Here too only the website is empty. Callers checking for contact details must test each
        // field separately.
        airline.setPhone("800-548-5960");
        airline.setPassengers("9");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("GY");
        airline.setName("TriMG Intra Asia");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("9");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("2L");
        airline.setName("Helvetic Airways");
        airline.setWebsite("www.helvetic.com/en/Default.aspx");
        airline.setPhone("+41 43 557 90 99");
        airline.setPassengers("8");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("YG");
        airline.setName("South Airlines");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("8");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("D2");
        airline.setName("Severstal Airco");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("7");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("XR");
        airline.setName("Skywest Air Pty");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("7");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("D3");
        airline.setName("Daallo Airlines");
        airline.setWebsite("www.daallo.com");
        airline.setPhone("+971 4299 4485");
        airline.setPassengers("6");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("JC");
        airline.setName("JAL Express");
        // Website and phone both repeat an earlier block's values exactly. Only the code and name
        // make this record distinct, and the code alone decides its slot.
        airline.setWebsite("www.ar.jal.com/en/");
        airline.setPhone("800-525-3663");
        airline.setPassengers("6");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("Q8");
        airline.setName("Trans Congo (TAC)");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("6");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("X7");
        airline.setName("Chitaavia Airlines");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("6");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("2U");
        airline.setName("Air Guinee Express");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("5");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("4D");
        airline.setName("Air Sinai");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("5");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("4L");
        airline.setName("EuroLine");
        airline.setWebsite("www.avia24.com/eng/");
        // This phone begins with "+ (", a plus sign followed by a space and a parenthesis. It is
        // kept as written, like every other phone form here.
        airline.setPhone("+ (995222) 3-31-72");
        airline.setPassengers("5");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("EO");
        airline.setName("Hewa Bora Airways");
        airline.setWebsite("www.hba.cd");
        airline.setPhone("+243 81 700 5000");
        airline.setPassengers("5");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("M5");
        airline.setName("Kenmore Air");
        airline.setWebsite("www.kenmoreair.com");
        airline.setPhone("866-435-9524");
        airline.setPassengers("5");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("QB");
        airline.setName("Air Bisec");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("5");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("QH");
        airline.setName("Altyn Air Airlines");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("5");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("T7");
        airline.setName("Twin Jet");
        airline.setWebsite("www.twinjet.fr/lggb/index.php");
        airline.setPhone("0033 892 707 737");
        airline.setPassengers("5");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("V7");
        airline.setName("Air Senegal Intl");
        airline.setWebsite("www.air-senegal-international.com");
        airline.setPhone("+221 865 23 05");
        airline.setPassengers("5");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        // The second character of this code is the letter O, not the digit zero, the reverse of
        // other codes in this list. Exact matching keeps the two kinds apart.
        airline.setCode("8O");
        airline.setName("West Coast Air");
        airline.setWebsite("www.westcoastair.com");
        airline.setPhone("+1 800 347 2222");
        airline.setPassengers("4");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("B5");
        airline.setName("Amadeus Flugdienst");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("4");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("CG");
        airline.setName("Airlines of Papua");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("4");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("D6");
        airline.setName("Interair S. Africa");
        airline.setWebsite("www.interair.co.za");
        airline.setPhone("+27 11 616 0636");
        airline.setPassengers("4");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("HZ");
        airline.setName("Sakhalinskie");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("4");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("7K");
        airline.setName("Kogalymavia JSC");
        // The figure here is a single digit, still stored as text. Parsing it yields 3 without any
        // comma handling.
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("3");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("GI");
        airline.setName("ITEK AIR");
        airline.setWebsite("www.itekair.kg");
        airline.setPhone("+ (996 312) 663798");
        airline.setPassengers("3");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LN");
        airline.setName("Libyan Airlines");
        airline.setWebsite("www.ln.aero/index.php");
        airline.setPhone("+44 2088971910");
        airline.setPassengers("3");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("M3");
        airline.setName("North Flying A.S.");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("3");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("QP");
        airline.setName("Airkenya Aviation");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("3");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("HS");
        airline.setName("Svenska Direktflyg");
        airline.setWebsite("www.direktflyg.se/");
        airline.setPhone("+46 243 444 700");
        airline.setPassengers("2");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("IK");
        airline.setName("IMAIR Airline");
        airline.setWebsite("www.averweb.com/schedule/flight/imair.html");
        airline.setPhone("");
        airline.setPassengers("2");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LM");
        airline.setName("Livingston S.p.A.");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("2");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("M7");
        airline.setName("Tropical d'Haiti");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("2");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("NC");
        airline.setName("National Jet Sys");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("2");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("R3");
        airline.setName("Yakutia Airlines");
        airline.setWebsite("www.yakutia.aero");
        airline.setPhone("+8 800 100 75 77");
        airline.setPassengers("2");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TD");
        airline.setName("Atlantis European");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("2");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("WQ");
        airline.setName("Romanian Av Co");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("2");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("3H");
        airline.setName("Air Inuit Ltd/Ltee");
        airline.setWebsite("");
        airline.setPhone("");
        // The smallest figure in the list. Parsed it is 1, and as text "1" sorts before "1,011"
        // only because it is a prefix of that string.
        airline.setPassengers("1");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("7E");
        airline.setName("Aeroline GmbH");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("1");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("7J");
        airline.setName("State Tajikistan");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("1");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("B8");
        airline.setName("Eritrean Airlines");
        airline.setWebsite("www.flyeritrea.com");
        airline.setPhone("291-1-124111");
        airline.setPassengers("1");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("BH");
        airline.setName("Hawkair Aviation");
        airline.setWebsite("www.hawkair.net/");
        airline.setPhone("");
        airline.setPassengers("1");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("HR");
        airline.setName("Hahn Air Lines");
        airline.setWebsite("www.hahnair.de");
        // A country prefix written as "(+490)" is stored unchanged. No phone value is checked
        // against a dialling format.
        airline.setPhone("(+490) 7000-4246247");
        airline.setPassengers("1");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("L6");
        airline.setName("Tbilaviamsheni");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("1");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("LJ");
        airline.setName("Sierra National");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("1");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("M9");
        airline.setName("Motor-Sich JSC");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("1");
        instance.airlines.put(airline.getCode(), airline);

        airline = new Airline();
        airline.setCode("TO");
        airline.setName("President Airlines");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("1");
        instance.airlines.put(airline.getCode(), airline);

        // The last built-in block. Once it is put, the table holds every entry written here, and
        // anything the loader adds next can replace any of them by reusing a code.
        airline = new Airline();
        airline.setCode("UD");
        airline.setName("Hex'Air");
        airline.setWebsite("");
        airline.setPhone("");
        airline.setPassengers("1");
        instance.airlines.put(airline.getCode(), airline);

        // Called last, after every built-in entry is in the table and while getLoadedInstance is
        // still inside its first-time branch. Because instance is already set, any call this makes
        // back to either accessor returns the same instance rather than loading again. Whatever it
        // adds can still be replaced by the "MULT" put in getLoadedInstance, which runs after
        // populate returns.
        AirlineDataLoader.addDefaultAirlines();
    }
}
