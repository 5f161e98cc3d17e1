package unnamed;

import java.util.Enumeration;

final class SuggestionInputListener
    implements ChangeListener2
{

    private final SuggestionBox box;

    SuggestionInputListener(SuggestionBox suggestionbox)
    {
        box = suggestionbox;
    }

    /**
     * A change of type 1 is ignored, and so is any change made while the input is not active.
     */
    public final void onTextChanged(int i, int j)
    {
        if(i == 1)
            return;
        if(!SuggestionBox.isInputActive(box))
        {
            box.hide();
            return;
        }
        SuggestionBox.setSearching(box,false);
        // Searches only after more than one character; a shorter text clears the suggestions.
        if(j > 1 || box.inputField.getText().length() > 1)
        {
            box.statusLabel.setText("Searching...");
            AirlineDirectory airlinedirectory = AirlineDirectory.getLoadedInstance();
            String s = box.inputField.getText();
            SortedList sortedlist;
            (sortedlist = new SortedList()).setAscending(true);
            sortedlist.setComparator(new FieldComparator(1));
            // keep entries whose name or code contains the typed text
            Enumeration enumeration = airlinedirectory.airlines.elements();
            while(enumeration.hasMoreElements())
            {
                AirlineEntry airlineentry;
                // The match ignores case and looks at both name and code, so "ba" finds a name or
                // a code that contains it.
                if((airlineentry = (AirlineEntry)enumeration.nextElement()).getName().toLowerCase().indexOf(s.toLowerCase()) >= 0
                        || airlineentry.getCode().toLowerCase().indexOf(s.toLowerCase()) >= 0)
                    sortedlist.addElement(airlineentry);
            }
            box.suggestions = sortedlist;
            SuggestionBox.getPopupList(box).setModel(new ResultListModel(box.suggestions));
            SuggestionBox.getPopupList(box).refresh();
            if(box.suggestions != null)
                box.statusLabel.setText((new StringBuffer()).append(box.suggestions.size()).append(" results shown").toString());
        } else
        {
            // box.suggestions must not be null here, since removeAllElements is called on it
            // without a check.
            box.suggestions.removeAllElements();
            SuggestionBox.getPopupList(box).setModel(new ResultListModel(box.suggestions));
            box.statusLabel.setText("Start typing for suggestions");
        }
        box.getPopup().refresh();
    }
}
