/*
 * Builds and runs the single car-search form. attachForm lays out pick-up and drop-off location,
 * date and time fields and fills them from the shared CarSearchModel. search copies the fields
 * back into that model and validates it; on success it persists the model and opens the results
 * screen. The page is a lazily created singleton, so getInstance, isReady and the date fields all
 * refer to one object, whose fields exist only after attachForm has run. The back command from the
 * results screen returns through actionPerformed, which tears that screen down, and refresh keeps
 * the drop-off date a week after pick-up.
 */
package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.util.Date;
import java.util.Vector;

public final class CarSearchPage extends DialogScreen 
		implements ResultListener, ActionHandler, Refreshable{
	
	/**
	 * Twenty-three hour labels from 1 AM to 11 PM, with no midnight entry. A label's index plus
	 * one is the hour that search passes to the model, so index 11 is Noon (hour 12) and "3 PM" at
	 * index 14 becomes 15.
	 */
	private static final String TIMES[] = {"1 AM", "2 AM", "3 AM",
        "4 AM", "5 AM", "6 AM", "7 AM", "8 AM", "9 AM", "10 AM", "11 AM", "Noon", 
        "1 PM", "2 PM", "3 PM", "4 PM", "5 PM", "6 PM", "7 PM", "8 PM", "9 PM",
        "10 PM", "11 PM"};
		
		
	private LocationField pickUpField = null;
    private LocationField dropOffField = null;
    private DateField pickUpDate = null;
    private DateField dropOffDate = null;
    private ComboBox pickUpTime = new ComboBox(TIMES);
    private ComboBox dropOffTime = new ComboBox(TIMES);
    /**
     * Command type 0 is the case that actionPerformed handles, so the results screen shown with
     * this command leads back through that branch.
     */
    private static final MenuCommand backAction = new MenuCommand("Back", 0);
    /**
     * Set only while a search's results screen is open; actionPerformed treats null as nothing to
     * tear down.
     */
    private CarResultsScreen resultsScreen;
	
	private static CarSearchPage instance = null;
	
	/**
	 * Lazily creates the one shared page; attachForm hands this same object to the date fields.
	 */
	public static CarSearchPage getInstance(){
	   
	   if (instance == null) {
            instance = new CarSearchPage();
       }
       return instance;
		
	}
	
	
	private CarSearchPage(){
	}	
	
	public final void showError(String message){
	   
	   new MessageDialog("Error", message);    
	}
	
	public final void updateResults(Vector results){}	
	
	/**
	 * True only after attachForm has created both location fields, which restoreSearch needs
	 * because it dereferences fields built during layout.
	 */
	public static boolean isReady() {
		
		if(instance != null && 
		instance.pickUpField != null && 
		instance.dropOffField != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Reloads cities, dates and places from the model into an already built form; unlike
	 * attachForm, it leaves the time selections as they are.
	 */
	public final void restoreSearch() {
        
        CarSearchModel model = CarSearchModel
            .getInstance();
            
        this.pickUpField.setText(model.getPickupCity());
        this.dropOffField.setText(model.getDropoffCity());
        this.pickUpDate.setDate(model.getPickupDate());
        this.dropOffDate.setDate(model.getDropoffDate());        
        this.pickUpField.setCaretPosition(0);
        this.dropOffField.setCaretPosition(0);
        // A place is applied only when it has a code; otherwise the field keeps just the city text
        // set above.
        if(model.getPickupPlace() != null && model.getPickupPlace().getCode() != null)     
        	this.pickUpField.setLocation(model.getPickupPlace());
        if(model.getDropoffPlace() != null && model.getDropoffPlace().getCode() != null)     
        	this.dropOffField.setLocation(model.getDropoffPlace());
    }

	public final String getTitle() {

       return "Car Search";
    }

	
	protected final void attachForm(Container container) {
        
        container.setLayout(new BoxLayout(2));
        Label pickUp = new Label("Pick Up");
        container.add(pickUp);
        pickUpField = new LocationField(container, 
        AppConfig.valueThree);
        container.add(pickUpField);
        pickUpField.setEditable(false);
        // Passes the singleton rather than this; the two are the same object once getInstance has
        // built the page.
        pickUpDate = new DateField("Date", 1, instance);
        container.add(pickUpDate);
		container.add(new Label("Time"));
		pickUpTime.setStyleName("ComboBoxStyle");
		container.add(pickUpTime);
		Label dropOff = new Label("Drop Off");
        container.add(dropOff);
        dropOffField = new LocationField(container, 
        AppConfig.valueThree);
        container.add(dropOffField);
        dropOffField.setEditable(false);
        dropOffDate = new DateField("Date", 1, instance);
        container.add(dropOffDate);
		container.add(new Label("Time"));
		dropOffTime.setStyleName("ComboBoxStyle");
		container.add(dropOffTime);
        container.addCommand(new SearchButton(this,
            "Search", 5));        
        
        // restore trip settings from model
        CarSearchModel model = CarSearchModel
            .getInstance();
        
        this.pickUpField.setText(model.getPickupCity());
        this.dropOffField.setText(model.getDropoffCity());
        this.pickUpDate.setDate(model.getPickupDate());
        // Only the pick-up date gets this page as its listener, since refresh derives the drop-off
        // date from it.
        this.pickUpDate.setListener(this);        
        this.dropOffDate.setDate(model.getDropoffDate());
        // Both times default to index 11, which is Noon.
        this.pickUpTime.setSelectedIndex(11);
        this.dropOffTime.setSelectedIndex(11);
        this.pickUpField.setCaretPosition(0);            
        this.dropOffField.setCaretPosition(0);        
        if(model.getPickupPlace() != null && model.getPickupPlace().getCode() != null)     
        	this.pickUpField.setLocation(model.getPickupPlace());
        if(model.getDropoffPlace() != null && model.getDropoffPlace().getCode() != null)     
        	this.dropOffField.setLocation(model.getDropoffPlace());
    }
	
	/**
	 * Form values go into the shared model before validation, so the model holds the entered trip
	 * even when validation fails.
	 */
	public final void search(){
	  
	  Analytics.logEvent("Car Search");
	
	  CarSearchModel model = CarSearchModel.getInstance();
		
      model.setPickupPlace(this.pickUpField
          .getLocation());
      model.setDropoffPlace(this.dropOffField
          .getLocation());
      model.setPickupCity(this.pickUpField.getText());
      model.setDropoffCity(this.dropOffField
          .getText());

      // set the dates and times
      // the time index is zero-based, the hour passed on starts at 1
      model.setPickupDate(pickUpDate
          .getDate(), pickUpTime.getSelectedIndex()+1);
      model.setDropoffDate(dropOffDate
          .getDate(), dropOffTime.getSelectedIndex()+1);

      int validationErrorCode = model
          .validate();

      // 5000 means the search passed validation
      if (validationErrorCode == 5000) {

          // save search parameters
          CarSearchModel.persist(model);

          // launch search session
          resultsScreen = CarResultsScreen.getInstance();
        
          // The controller is restarted before the results screen, not this page, is registered as
          // its listener.
          CarSearchController controller = CarSearchController
              .getInstance();
          controller.restart();
          controller.setListener(resultsScreen);
          // Giving backAction with this page as handler routes the results screen's back command
          // to actionPerformed.
          resultsScreen.showDialog(backAction,
              this);
      } else {
          this.showError(ErrorMessages
              .getMessage(validationErrorCode));
      }
	
	    
	}
	
	 /**
	  * On the back command (type 0) with a results screen open, this reshows the form, frees and
	  * drops the results screen, reloads settings and resets the controller, so the next search
	  * starts fresh. With no results screen it does nothing.
	  */
	 public final void actionPerformed(ActionEvent ae) 
	 {
      MenuCommand command = ae.getCommand();
      switch(command.getCommandType()){
      
      case 0: 
      
         if(resultsScreen != null){
                this.getDialog().show();
                this.resultsScreen.releaseMemory();
                resultsScreen = null;      
                AppUtils.reloadSettings();
                CarSearchController.getInstance().resetState();
            }      
         break;
      }
      
  
	}
	
	public final void refresh() 
	{
        // Drop-off becomes exactly seven days after pick-up: 7 × 24 × 60 × 60 × 1000 = 604,800,000
        // ms. The long factors keep the product in long arithmetic.
        this.dropOffDate.setDate(new Date(pickUpDate.getDate().getTime() + 7 * 24 *
                            60L * 60L * 1000L));       
    }
}
