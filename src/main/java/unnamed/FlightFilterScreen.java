/*
 * Shows one named group of flight result filters as check boxes and writes the boxes' states back
 * into the matching filter objects. create builds a screen for a vector of filter groups and a
 * group name, replacing the shared instance. attachForm then finds the group whose name matches,
 * ignoring case, and adds one box per filter. The static helpers take a screen and either set
 * every box and copy it into the filters at once, or copy all boxes and ask FlightSearchController
 * to apply them. goBack returns to the flight results screen.
 */
package unnamed;

import com.pelratra.ui.DialogScreen;
import java.util.Enumeration;
import java.util.Vector;

public final class FlightFilterScreen extends DialogScreen 
	implements ActionHandler{

	private String filterName = "";
	private Vector filterGroups;
	private static FlightFilterScreen instance = null;
	/**
	 * Filled by attachForm in display order; the static helpers walk it to push box states into
	 * the filters.
	 */
	private Vector checkBoxes = new Vector();
	
	/**
	 * Command ids given to the select-all, unselect-all and apply actions that attachForm adds.
	 */
	private int selectAllId = 12;
    private int unselectAllId = 11;
    private int applyFilterId = 10;

	/**
	 * Each call builds a new screen and overwrites the static instance.
	 */
	public static FlightFilterScreen create(
	   Vector groups, String name){
		 
		instance = new FlightFilterScreen(groups, name);
	    return instance;
	}
	
	private FlightFilterScreen(Vector groups, String name){
	  
		this.filterName = name;
		this.filterGroups = groups;
	}
	
	/**
	 * Within the first group whose name matches filterName ignoring case, sets each filter whose
	 * label equals the box text to the box's state. The break stops the search even if later
	 * groups share that name.
	 */
	private void updateGroupValue(CheckBox checkBox) {
        
		for (int i = 0; i < filterGroups.size(); i++) {
            
			ResultFilter filterGroup = (ResultFilter) filterGroups.elementAt(i);
            
			if (filterGroup.getName().equalsIgnoreCase(filterName)){
               
                Enumeration filterGroupEnum = filterGroup.getFilters().keys();

                while (filterGroupEnum.hasMoreElements()) {
                    
                    TripFilter currFilter = (TripFilter)
                        filterGroup.getFilters().get(filterGroupEnum.nextElement());
                                      
                    if (currFilter.getLabel().equals(checkBox.getText()))
                        currFilter.setChecked(checkBox.isChecked());

                }
                
                break;
            }            
        }        
    }
    
	
	
	static {
		new MenuCommand("Back", 0);
	}
    
	
    
	public final String getTitle() {
	   
	   return "Flight Filter";    
       
    }
    	
		
	protected final void attachForm(Container container) {
       
		container.setLayout(new BoxLayout(BoxLayout.Y_AXIS));		
			
		for(int i=0; i < filterGroups.size(); i++) {
            
            ResultFilter filterGroup = (ResultFilter) filterGroups.elementAt(i);
                                   
            // Only the first matching group is shown; the break below skips the rest.
            if(filterGroup.getName().equalsIgnoreCase(this.filterName)) {
               
            	Label groupNameLabel = new Label(this.filterName);
                container.add(groupNameLabel);
                
                SortedList sortedList = new SortedList();
                sortedList.setComparator(new TripFilterLabelComparator());
                
                Vector names = new Vector();
	           
                Enumeration filterGroupEnum = filterGroup.getFilters().keys();
                // stops are listed in a fixed order instead of the table's order
                if(filterGroup.getName().equals("Stops")) {
                        Vector stops = new Vector();
                        stops.addElement("stops2");
                        stops.addElement("stops1");
                        stops.addElement("stops0");
                        filterGroupEnum = stops.elements();
                }

                while (filterGroupEnum.hasMoreElements()) {
                   
                    TripFilter currFilter = (TripFilter) 
                        filterGroup.getFilters().get(filterGroupEnum.nextElement());
                    sortedList.addElement(currFilter);
                }
                
                // Only Airlines is sorted, by TripFilterLabelComparator; other groups keep the
                // order their keys were enumerated in.
                if(filterGroup.getName().equals("Airlines"))
                	sortedList.sort();

                for (int j = 0; j < sortedList.size(); j++) 
                {
                
                    TripFilter currFilter = (TripFilter) sortedList.elementAt(j);
                    CheckBox checkBox = new CheckBox(currFilter.getLabel());
                    // Each box starts from the filter's isActive value.
                    checkBox.setChecked(currFilter.isActive());
                    checkBoxes.addElement(checkBox);
                    container.add(checkBox);   
                }
	            
                break;    
             }       
        }	   

        getDialog().addCommand(
                new HideOptionsAction(this, "Unselect All", unselectAllId));
        getDialog().addCommand(
                new ShowOptionsAction(this, "Select All", selectAllId));
        
        getDialog().addCommand(
                new ResetOptionsAction(this, "Apply Filter", applyFilterId));
    }

	
	
	
	
	public final void actionPerformed(ActionEvent ae) 
	{
      MenuCommand event = ae.getCommand();
      switch(event.getCommandType()){
      
      // Command type 0 reshows this screen's dialog.
      case 0: 
         this.getDialog().show();
         break;
      }
	}
	
	
	
	
	/**
	 * Checks or clears every box and writes each new state straight into the filters, without
	 * asking the controller to apply them.
	 */
	static void setAllSelected(FlightFilterScreen screen, boolean isSelected) {

        for (int i = 0; i < screen.checkBoxes.size(); i++){
          
            CheckBox checkBox = (CheckBox) screen.checkBoxes.elementAt(i);
            checkBox.setChecked(isSelected);
            screen.updateGroupValue(checkBox);
        }
    }
    
    /**
     * Copies every box's current state into the filters first, so the controller's applyFilters
     * sees the choices on screen.
     */
    static void applyFilters(FlightFilterScreen screen) {

        for (int i = 0; i < screen.checkBoxes.size(); i++) 
        {
            CheckBox checkBox = (CheckBox) screen.checkBoxes.elementAt(i);
            screen.updateGroupValue(checkBox);
        }

        FlightSearchController.getInstance().applyFilters();

    }
	
	
   
    /**
     * Returns to the results screen and clears its detail; box changes made by hand since the last
     * apply are not copied into the filters.
     */
    static void goBack(FlightFilterScreen screen) {
    	FlightResultScreen.getInstance().getDialog().show();
        FlightResultScreen.getInstance().clearDetail();
    }
		
}
