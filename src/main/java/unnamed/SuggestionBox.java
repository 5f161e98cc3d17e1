package unnamed;

import com.pelratra.ui.KayakTravelApp;
import com.pelratra.ui.DialogScreen;

import java.util.Vector;

/**
 * Shows a search bar, a list of suggestions and a hint. A chosen Airline is written into
 * resultField as "origin: destination".
 */
public final class SuggestionBox extends DialogScreen
        implements ActionHandler, SelectionListener, StreamHandler
{

    /**
     * Field host
     */
    private Container host = null;

    /**
     * Field searchBar
     */
    NavigationForm searchBar = null;

    /**
     * Field resultField
     */
    private PollingView resultField = null;

    /**
     * Field suggestionList
     */
    private Item suggestionList = null;

    /**
     * Field hintLabel
     */
    Label hintLabel = null;

    /**
     * Field edited
     */
    private boolean edited = false;

    /**
     * Field editCommand
     */
    private MenuCommand editCommand = null;

    /**
     * Field okCommand
     */
    private MenuCommand okCommand = null;

    /**
     * Field self
     */
    private SuggestionBox self = null;

    /**
     * Field suggestions
     */
    Vector suggestions = new Vector();

    /**
     * Field padding
     */
    Insets padding = Insets.createNative(0, 0, 8);

    /**
     * Constructor SuggestionBox creates SuggestionBox
     *
     *
     * @param parent
     * @param resultField
     *
     */
    public SuggestionBox(Container parent, PollingView resultField)
    {
        this.host = parent;
        this.resultField = resultField;
        this.self = this;
        editCommand = new EditCommand2(this, "Edit", 10);
        okCommand = new OkCommand2(this, "Ok", 6);
    }

    /**
     * Method getTitle
     *
     *
     * @return
     *
     */
    public final String getTitle()
    {
        return "";
    }

    /**
     * Method attachForm
     *
     */
    protected final void attachForm(Container self)
    {
        Vector list = this.suggestions;
        ItemListPanel ipnl = new ItemListPanel(this);

        // The list item is backed by the suggestions Vector itself, so clearing that Vector also
        // empties what is shown.
        this.suggestionList = new Item(list);
        this.suggestionList.getStyle()
                           .setTransparency(0);
        this.suggestionList.setRenderer((ItemRenderer) ipnl);
        this.suggestionList.setCompact(0);
        this.suggestionList.setVisible(true);
        this.suggestionList.setScrollable(false);
        this.suggestionList.setActionHandler((ActionHandler) ipnl);
        this.searchBar = new NavigationForm(this.getDialog(), this);

        SuggestionInputListener sList = new SuggestionInputListener(this);

        this.searchBar.setListener(sList);
        this.searchBar.setEditable(false);
        this.getDialog()
            .setLayout(new BorderLayout());
        // The dialog stays hidden while its children are added and is shown only at the end.
        this.getDialog()
            .setVisible(false);
        this.getDialog()
            .add("North", this.searchBar);
        this.getDialog()
            .add("Center", this.suggestionList);
        this.hintLabel = new Label("Start typing for suggestions");
        this.hintLabel.getStyle()
                      .setBgColor(13158600);
        this.hintLabel.setAlignment(1);
        this.hintLabel.setVisible(true);
        this.getDialog()
            .add("South", this.hintLabel);
        this.hintLabel.getStyle()
                      .setMargin(0, 0, 0, 0);
        this.suggestionList.getStyle()
                           .setMargin(0, 0, 0, 0);
        this.getDialog()
            .getStyle()
            .setMargin(0, 0, 0, 0);
        this.suggestionList.relayoutItems();
        this.searchBar.addSelectionListener((SelectionListener) this);
        this.getDialog()
            .show();
    }

    /**
     * Method actionPerformed
     *
     *
     * @param arg0
     *
     */
    public final void actionPerformed(ActionEvent arg0){}

    /**
     * Method submit
     *
     */
    public final void submit()
    {
        // Marks the box as edited and clears the suggestions and the cache before starting a
        // SearchBox with the current text.
        this.edited = true;
        this.suggestions.removeAllElements();
        AppUtils.reloadSettings();

        TextInputForm searchBox = new TextInputForm(this.getDialog(), this.self,
                                            this.searchBar.getText());

        KayakTravelApp.display.setCurrent(searchBox);
    }

    /**
     * Method onItemAdded
     *
     *
     * @param component
     *
     */
    public final void onItemAdded(Bounds component)
    {
        AppUtils.logDebug("focusGained");
        // Edit becomes the main command and Ok is added. onItemRemoved swaps the two back.
        this.getDialog()
            .setCommand(this.editCommand);
        this.getDialog()
            .addCommand(this.okCommand);
    }

    /**
     * Method onItemRemoved
     *
     *
     * @param component
     *
     */
    public final void onItemRemoved(Bounds component)
    {
        AppUtils.logDebug("focusLost");
        this.getDialog()
            .setCommand(this.okCommand);
        this.getDialog()
            .addCommand(this.editCommand);
    }

    /**
     * Method onText
     *
     *
     * @param text
     *
     */
    public final void onText(String text)
    {
        this.edited = true;
        this.searchBar.setText(text);
    }

    /**
     * Method selectSuggestion
     *
     */
    static void selectSuggestion(SuggestionBox self2)
    {
        SuggestionBox self = self2;

        // The selection is applied only when its index falls inside suggestions; otherwise nothing
        // happens and the box stays open. The elements must be Airline.
        if (self.suggestionList.getSelectedIndex() >= 0)
        {
            if (self.suggestions.size() > self.suggestionList.getSelectedIndex())
            {
                Airline s = (Airline) self.suggestions.elementAt(self.suggestionList
                                .getSelectedIndex());

                self.resultField.setText(s.getCode() + ": "
                                         + s.getName());
                // Memory is released before the host screen is shown again.
                self.releaseMemory();
                self.host.show();
            }
        }
    }

    /**
     * Method hasEdited
     *
     *
     * @return
     *
     */
    static boolean hasEdited(SuggestionBox box)
    {
        return box.edited;
    }

    /**
     * Method resetEdited
     *
     *
     * @param edited
     *
     * @return
     *
     */
    static boolean resetEdited(SuggestionBox box, boolean edited)
    {
        // The edited argument is ignored: this always clears the flag and returns false.
        box.edited = false;

        return false;
    }

    /**
     * Method getSuggestionList
     *
     *
     * @return
     *
     */
    static Item getSuggestionList(SuggestionBox box)
    {
        return box.suggestionList;
    }
}
