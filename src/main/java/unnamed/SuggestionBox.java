/*
 * Lets the user pick an airline from a suggestion list shown in a dialog. attachForm builds the
 * dialog, with the search bar at the top, the list in the middle and a hint at the bottom, and
 * shows it. submit clears the old suggestions and opens a TextInputForm with the current search
 * text. onText then puts the entered text back into the search bar. When the search bar gains
 * focus, Edit becomes the default command, and losing focus makes Ok the default again.
 * selectSuggestion writes the chosen entry into resultField and returns to the host screen. The
 * static accessors let helper command and listener classes read and reset the edited flag and
 * reach the list.
 */
package unnamed;

import com.pelratra.ui.KayakTravelApp;
import com.pelratra.ui.DialogScreen;

import java.util.Vector;

/**
 * Shows a search bar, a list of suggestions and a hint. A chosen Airline is written into
 * resultField as "code: name".
 */
public final class SuggestionBox extends DialogScreen
        implements ActionHandler, FocusListener, TextInputListener
{

    /**
     * Field host
     */
    private Container host = null;

    /**
     * Field searchBar
     */
    TextInputField searchBar = null;

    /**
     * Field resultField
     */
    private InputField resultField = null;

    /**
     * Field suggestionList
     */
    private ItemList suggestionList = null;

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
    Font padding = Font.createNative(0, 0, 8);

    /**
     * Constructor SuggestionBox creates SuggestionBox
     *
     *
     * @param parent
     * @param resultField
     *
     */
    public SuggestionBox(Container parent, InputField resultField)
    {
        this.host = parent;
        this.resultField = resultField;
        // self is the same object as this; submit passes it to TextInputForm as the box to call
        // back.
        this.self = this;
        // Both commands are built once here and reused by focusGained and focusLost, which only
        // change which one is the default.
        editCommand = new SuggestionBoxEditCommand(this, "Edit", 10);
        okCommand = new SuggestionBoxOkCommand(this, "Ok", 6);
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
        ItemListPanel rowRenderer = new ItemListPanel(this);

        // The list is built over the suggestions Vector, and selectSuggestion indexes that same
        // Vector with the list's selected index.
        this.suggestionList = new ItemList(this.suggestions);
        this.suggestionList.getStyle()
                           .setTransparency(0);
        this.suggestionList.setRenderer(rowRenderer);
        this.suggestionList.setCompact(0);
        this.suggestionList.setVisible(true);
        this.suggestionList.setScrollable(false);
        // The row renderer also handles the list's actions, so a row press goes to it rather than
        // to this box's empty actionPerformed.
        this.suggestionList.setActionHandler(rowRenderer);
        this.searchBar = new TextInputField(this.getDialog(), this);

        this.searchBar.setListener(new SuggestionInputListener(this));
        // The search bar cannot be edited in place; its text is set only through onText, after the
        // form that submit opens.
        this.searchBar.setEditable(false);
        this.getDialog()
            .setLayout(new BorderLayout());
        // The dialog stays hidden while its parts are added and is shown as the last step of this
        // method.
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
        // The focus listener is added before the dialog is shown, so the first focus change
        // already switches the commands.
        this.searchBar.addFocusListener(this);
        this.getDialog()
            .show();
    }

    /**
     * Method actionPerformed
     *
     *
     * @param event
     *
     */
    public final void actionPerformed(ActionEvent event){}

    /**
     * Method submit
     *
     */
    public final void submit()
    {
        // edited is set before the form opens; hasEdited and resetEdited let other classes read
        // and clear it.
        this.edited = true;
        this.suggestions.removeAllElements();
        AppUtils.reloadSettings();

        TextInputForm searchBox = new TextInputForm(this.getDialog(), this.self,
                                            this.searchBar.getText());

        // The form replaces the current screen. It gets the dialog, this box and the current
        // search text.
        KayakTravelApp.display.setCurrent(searchBox);
    }

    /**
     * Method focusGained
     *
     *
     * @param component
     *
     */
    public final void focusGained(Component component)
    {
        AppUtils.logDebug("focusGained");
        // Edit becomes the main command and Ok is added. focusLost swaps the two back.
        this.getDialog()
            .setDefaultCommand(this.editCommand);
        this.getDialog()
            .addCommand(this.okCommand);
    }

    /**
     * Method focusLost
     *
     *
     * @param component
     *
     */
    public final void focusLost(Component component)
    {
        AppUtils.logDebug("focusLost");
        // This is the reverse of focusGained: Ok becomes the default and Edit is added.
        this.getDialog()
            .setDefaultCommand(this.okCommand);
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
        // This only marks the box as edited and shows the text; it does not change the suggestions
        // itself.
        this.searchBar.setText(text);
    }

    /**
     * Method selectSuggestion
     *
     */
    static void selectSuggestion(SuggestionBox box)
    {
        // Both checks guard elementAt. A negative index means nothing is selected, and an index at
        // or past the size would throw. For example, with 3 suggestions a selected index of 3 does
        // nothing.
        if (box.suggestionList.getSelectedIndex() >= 0)
        {
            if (box.suggestions.size() > box.suggestionList.getSelectedIndex())
            {
                // Each element is cast to Airline, so the Vector must hold only Airline objects.
                Airline s = (Airline) box.suggestions.elementAt(box.suggestionList
                                .getSelectedIndex());

                box.resultField.setText(s.getCode() + ": "
                                         + s.getName());
                // Memory is released before control returns to the host screen.
                box.releaseMemory();
                box.host.show();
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
        // The flag is always cleared and false is returned, whatever value is passed in.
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
    static ItemList getSuggestionList(SuggestionBox box)
    {
        return box.suggestionList;
    }
}
