/*
 * Runs a car search from the menu through the emulator and checks the results list. The list must
 * be ordered by price, match the controller's result count, and give every car at least one offer.
 * It then filters by car class through the selector, clears the filter and sorts by mileage
 * descending. Next it opens the first car's detail and waits for the image row. Last it checks the
 * consumption text and the Call and View Online requests. keys spaces presses by 300 ms so each
 * screen can appear before the next press.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Car (menu row 1, right): search SFO, results by price with their offers, a class filter, the mileage sort, the detail with its image and consumption, booking. */
public class CarTest {

    static ListModel shown(CarResultsScreen form) {
        // Reads the model of the screen's list view, so the result reflects the current filter and
        // sort.
        return CarResultsScreen.getListView(form).getModel();
    }

    static void keys(int... codes) throws Exception {
        for (int code : codes) {
            Emu.key(code);
            Thread.sleep(300);
        }
    }

    @Test
    public void searchFilterSortOpenAndBook() throws Exception {
        Emu.open(null);
        keys(-4, -4, -5);
        assertTrue(Emu.waitFor(5000, () -> Emu.on(CarSearchPage.getInstance())));
        keys(-6); // Search
        final CarSearchController controller = CarSearchController.getInstance();
        final CarResultsScreen form = (CarResultsScreen) controller.getListener();
        // The results are ready once soft button 0 reads "Clear Filters".
        assertTrue(Emu.waitFor(20000, () -> "Clear Filters".equals(form.getDialog().getSoftButton(0).getText())));
        ListModel cars = shown(form);
        assertEquals(controller.getResultCount(), cars.size());
        for (int i = 1; i < cars.size(); i++) {
            assertTrue(((CarRecord) cars.getItem(i - 1)).getPrice() <= ((CarRecord) cars.getItem(i)).getPrice());
        }
        for (int i = 0; i < cars.size(); i++) {
            assertTrue("offers of car " + i, ((CarRecord) cars.getItem(i)).getProviders().size() > 0);
        }

        keys(-7, -2, -2, -5); // Car Class
        assertTrue(Emu.waitFor(5000, () -> Emu.on(CarResultsScreen.getSelector(form))));
        keys(-7, -2, -5, -5, -6); // Unselect All, check the first class, Apply Filter
        // The filter has taken effect when fewer cars than the controller's total are shown.
        assertTrue(Emu.waitFor(5000, () -> Emu.on(form) && shown(form).size() < controller.getResultCount()));
        cars = shown(form);
        assertTrue(cars.size() > 0);
        String kept = ((CarRecord) cars.getItem(0)).getCarClass();
        for (int i = 0; i < cars.size(); i++) {
            assertEquals(kept, ((CarRecord) cars.getItem(i)).getCarClass());
        }
        keys(-6); // Clear Filters
        assertEquals(controller.getResultCount(), shown(form).size());
        keys(-7, -2, -2, -2, -5); // Best First: by mileage
        cars = shown(form);
        for (int i = 1; i < cars.size(); i++) {
            assertTrue(((CarRecord) cars.getItem(i - 1)).getMpg() >= ((CarRecord) cars.getItem(i)).getMpg());
        }

        final CarRecord car = (CarRecord) cars.getItem(0);
        keys(-5);
        final CarDetailScreen detail = (CarDetailScreen) controller.getListener();
        assertTrue(Emu.waitFor(5000, () -> Emu.on(detail)));
        // the car image (R13) adds a row to the details
        assertTrue(Emu.waitFor(10000, () -> ((Panel) detail.getDialog().getContent().getComponentAt(0)).getComponentCount() == 8));
        Label features = (Label) ((Panel) detail.getDialog().getContent().getComponentAt(0)).getComponentAt(7);
        // Consumption comes from mileage: 1000 / (0.4251 × mpg), rounded, then divided by 10; mpg
        // 35 gives 67.21, then 67, then "6.7 l/100km, ".
        String consumption = Math.round(1000 / (0.4251 * car.getMpg())) / 10.0 + " l/100km, ";
        assertTrue(features.getText(), features.getText().startsWith(consumption));
        keys(-6, -5, -2, -5); // Book Now, Call, View Online
        // Call must dial the first provider's phone, and View Online must open a URL under baseUrl
        // + "/book/".
        CarProvider offer = (CarProvider) car.getProviders().elementAt(0);
        assertEquals("tel:" + offer.getPhone(), Emu.platformRequests.elementAt(0));
        assertTrue(((String) Emu.platformRequests.elementAt(1)).startsWith(AppConfig.baseUrl + "/book/"));
        keys(-6, -7); // Back, Back
        assertTrue(Emu.waitFor(5000, () -> Emu.on(form)));
    }
}
