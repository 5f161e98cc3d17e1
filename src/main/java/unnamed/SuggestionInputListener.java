/*
 * Refreshes a SuggestionBox's airline suggestions as its text changes. Entries of the loaded
 * AirlineDirectory whose name or code contains the typed text, ignoring case, are collected into a
 * sorted list. That list is shown in the box's suggestion list with a count of results. Short
 * input clears the list instead.
 */
package unnamed;

import java.util.Enumeration;

final class SuggestionInputListener
    implements DataChangedListener
{

    private final SuggestionBox box;

    SuggestionInputListener(SuggestionBox box)
    {
        this.box = box;
    }

    /**
     * A change of type 1 is ignored; a change while the box is not edited opens the text input.
     */
    public final void dataChanged(int type, int value)
    {
        if(type == 1)
            return;
        if(!SuggestionBox.hasEdited(box))
        {
            box.submit();
            return;
        }
        SuggestionBox.resetEdited(box,false);
        // Filtering needs a value above 1 or more than one typed character; a single "b" with a
        // value of 1 clears the list.
        if(value > 1 || box.searchBar.getText().length() > 1)
        {
            box.hintLabel.setText("Searching...");
            AirlineDirectory directory = AirlineDirectory.getLoadedInstance();
            String text = box.searchBar.getText();
            SortedList sorted;
            (sorted = new SortedList()).setSorted(true);
            sorted.setComparator(new NameComparator(1));
            // keep entries whose name or code contains the typed text
            Enumeration airlines = directory.airlines.elements();
            while(airlines.hasMoreElements())
            {
                Airline airline;
                // Both sides are lower-cased, so "air" matches a name or code containing "AIR".
                if((airline = (Airline)airlines.nextElement()).getName().toLowerCase().indexOf(text.toLowerCase()) >= 0
                        || airline.getCode().toLowerCase().indexOf(text.toLowerCase()) >= 0)
                    sorted.addElement(airline);
            }
            // A new list replaces the box's suggestions on each pass, and the list view gets a new
            // model over it.
            box.suggestions = sorted;
            SuggestionBox.getSuggestionList(box).setModel(new ListModel(box.suggestions));
            SuggestionBox.getSuggestionList(box).repaint();
            if(box.suggestions != null)
                box.hintLabel.setText((new StringBuffer()).append(box.suggestions.size()).append(" results shown").toString());
        } else
        {
            // Empties the existing list in place, so box.suggestions must already exist when this
            // branch runs.
            box.suggestions.removeAllElements();
            SuggestionBox.getSuggestionList(box).setModel(new ListModel(box.suggestions));
            box.hintLabel.setText("Start typing for suggestions");
        }
        box.getDialog().repaint();
    }
}
