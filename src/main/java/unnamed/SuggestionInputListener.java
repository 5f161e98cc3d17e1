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
     * A change of type 1 is ignored; a change while the box is not edited opens the text input.
     */
    public final void onIntPair(int i, int j)
    {
        if(i == 1)
            return;
        if(!SuggestionBox.hasEdited(box))
        {
            box.submit();
            return;
        }
        SuggestionBox.resetEdited(box,false);
        // Searches only after more than one character; a shorter text clears the suggestions.
        if(j > 1 || box.searchBar.getText().length() > 1)
        {
            box.hintLabel.setText("Searching...");
            AirlineDirectory airlinedirectory = AirlineDirectory.getLoadedInstance();
            String s = box.searchBar.getText();
            SortedList sortedlist;
            (sortedlist = new SortedList()).setSorted(true);
            sortedlist.setComparator(new NameComparator(1));
            // keep entries whose name or code contains the typed text
            Enumeration enumeration = airlinedirectory.airlines.elements();
            while(enumeration.hasMoreElements())
            {
                Airline airlineentry;
                // The match ignores case and looks at both name and code, so "ba" finds a name or
                // a code that contains it.
                if((airlineentry = (Airline)enumeration.nextElement()).getName().toLowerCase().indexOf(s.toLowerCase()) >= 0
                        || airlineentry.getCode().toLowerCase().indexOf(s.toLowerCase()) >= 0)
                    sortedlist.addElement(airlineentry);
            }
            box.suggestions = sortedlist;
            SuggestionBox.getSuggestionList(box).setModel(new ResultListModel(box.suggestions));
            SuggestionBox.getSuggestionList(box).repaint();
            if(box.suggestions != null)
                box.hintLabel.setText((new StringBuffer()).append(box.suggestions.size()).append(" results shown").toString());
        } else
        {
            // box.suggestions must not be null here, since removeAllElements is called on it
            // without a check.
            box.suggestions.removeAllElements();
            SuggestionBox.getSuggestionList(box).setModel(new ResultListModel(box.suggestions));
            box.hintLabel.setText("Start typing for suggestions");
        }
        box.getDialog().repaint();
    }
}
