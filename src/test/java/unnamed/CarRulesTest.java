/*
 * Checks CarSearchModel's query string and ResultComparator's modes without driving screens, after
 * starting the emulator with a blank app. A rental returned at the same place gives oneway=n with
 * citycode1. A pickup with an empty code and a different drop-off place gives oneway=y with
 * location2 and citycode2 and no citycode1. Values are form-encoded, so "/" becomes %2F and a
 * space becomes "+".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** The car search query (R11) for a same-place and a one-way rental, and the car orderings. */
public class CarRulesTest {

    private static AirportCode place(String name, String code) {
        AirportCode a = new AirportCode();
        a.setName(name);
        a.setCode(code);
        return a;
    }

    private static Date day(int year, int month, int date) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, date, 0, 0, 0);
        return c.getTime();
    }

    @Test
    public void queryIsOneWayOnlyForAnotherDropOffPlace() throws Exception {
        Emu.start("unnamed.Emu$Blank");
        CarSearchModel c = CarSearchModel.getInstance();
        c.setPickupCity("San Francisco");
        c.setPickupPlace(place("San Francisco", "SFO/13852"));
        // The trailing space on the drop-off city still yields oneway=n in the expected query
        // below.
        c.setDropoffCity("San Francisco ");
        c.setDropoffPlace(place("San Francisco", "SFO/13852"));
        c.setPickupDate(day(2027, 3, 5), 9);
        c.setDropoffDate(day(2027, 3, 12), 17);
        assertEquals("basicmode=false&action=docars&apimode=1&version=1&location=San+Francisco&citycode1=SFO%2F13852"
                + "&pickup_date=03%2F05%2F2027&pickup_hour=9&oneway=n&dropoff_date=03%2F12%2F2027&dropoff_hour=17",
                c.buildQueryString());
        // An empty pickup code must drop citycode1 from the query.
        c.setPickupPlace(place("Oakland", ""));
        c.setDropoffCity("Los Angeles");
        c.setDropoffPlace(place("Los Angeles", "LAX/14121"));
        String q = c.buildQueryString();
        assertTrue(q, q.indexOf("citycode1") < 0);
        assertTrue(q, q.indexOf("&pickup_hour=9&oneway=y&location2=Los+Angeles&citycode2=LAX%2F14121&dropoff_date=") > 0);
    }

    /**
     * Builds a car from a price, a northward offset in degrees from a fixed start, a server
     * position and a mileage; computeDistance runs after both ends are set.
     */
    private static CarRecord car(float price, double north, int position, float mpg) {
        CarRecord r = new CarRecord();
        r.setPrice(price);
        r.setFromLatitude(40);
        r.setFromLongitude(-75);
        r.setToLatitude(40 + north);
        r.setToLongitude(-75);
        r.computeDistance();
        r.setPosition(position);
        r.setMpg(mpg);
        return r;
    }

    @Test
    public void comparatorModesOrderByPriceDistanceServerOrderAndMileage() {
        // a is cheaper, farther, later in server order and lower in mileage than b. So mode 1 must
        // put a first, and modes 2, 3 and 4 must put b first.
        CarRecord a = car(30, 0.5, 2, 20);
        CarRecord b = car(45, 0.1, 1, 35);
        assertTrue(new ResultComparator(1).compare(a, b) < 0 && new ResultComparator(1).compare(b, a) > 0);
        assertTrue(new ResultComparator(2).compare(b, a) < 0 && new ResultComparator(2).compare(a, b) > 0);
        assertTrue(new ResultComparator(4).compare(b, a) < 0 && new ResultComparator(4).compare(a, b) > 0);
        assertTrue(new ResultComparator(3).compare(b, a) < 0 && new ResultComparator(3).compare(a, b) > 0);
        // Mode 1 returns 0 for equal prices even though distance, position and mileage all differ.
        assertEquals(0, new ResultComparator(1).compare(a, car(30, 9, 7, 50)));
    }
}
