/*
 * Shows trend search results as a scrolling dialog. updateResults takes a vector whose first
 * element is a banner image stream and whose other elements are ResultRecord entries, and stores
 * the decoded banner and the records in results. It then shows either a no-result message or calls
 * buildResults, which lays out one section per record under the banner. attachForm fills the
 * header label from BuzzSearchParams, and buildResults later places that label at the top. After
 * releaseMemory the header label is null, so a later call to showError or buildResults would throw
 * a NullPointerException.
 */
package unnamed;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class BuzzResultScreen extends DialogScreen
    implements ResultListener, ActionHandler {

  /**
   * The size is only an initial capacity, and the Vector grows past it. After each updateResults,
   * index 0 holds the banner (or null) and the records follow it.
   */
  private Vector results = new Vector(AppConfig.resultsPerPage);
  private static BuzzResultScreen instance = null;
  private String title = "Buzz Search Result";
  private Label headerLabel = null;

  /**
   * Each call builds a new screen and overwrites the static instance, which releaseMemory sets
   * back to null.
   */
  public static BuzzResultScreen createInstance() {
    instance = new BuzzResultScreen();
    return instance;
  }

  private BuzzResultScreen() {
    headerLabel = new Label("Starting Search");
  }

  public final String getTitle() {
    return AppConfig.searchingMessage;
  }

  public final void showError(String errorMsg) {
    // The status is reset to the zero-result, search-finished text before the error dialog
    // appears.
    headerLabel.setText(AppUtils.buildResultsText(0, true, 0));
    new MessageDialog("Error", errorMsg);
  }

  public final void releaseMemory() {
    super.releaseMemory();
    results.removeAllElements();
    headerLabel = null;
    title = null;
    instance = null;
    getDialog().removeAllCommands();
  }

  protected final void attachForm(Container cont) {
    cont.setLayout(new BorderLayout());

    TextArea animPanel = new TextArea();
    animPanel.setEditable(false);
    animPanel.setFocusable(false);
    animPanel.setText("Searching trends");
    cont.add("North", animPanel);

    // The label is only styled and filled here; buildResults is what adds it to the dialog's North
    // area.
    headerLabel.setStyleName("footer");
    headerLabel.setAlignment(1);
    headerLabel.setVisible(true);
    headerLabel.getStyle().setPadding(0, 0, 0, 0);
    // The departure date is formatted with the MMM-yyyy pattern, so only the month and year follow
    // the two airport codes.
    headerLabel.setText("Best Fares - " + BuzzSearchParams.getInstance().getOriginCode() +
                        " to " + BuzzSearchParams.getInstance().getDestinationCode() + " - " +
                        AppUtils.formatDate(BuzzSearchParams.getInstance().getDepartDate(),
                                            "MMM-yyyy"));
    cont.getStyle().setPadding(0, 0, 0, 0);
  }

  private void buildResults() {
    // Earlier content is cleared so that repeated updates don't stack a second set of sections.
    getDialog().removeAll();

    BorderLayout borderLayout = new BorderLayout();
    BoxLayout   boxLayout = new BoxLayout(BoxLayout.Y_AXIS);

    Panel mainPanel = new Panel(borderLayout);
    Panel topPanel = new Panel(boxLayout);
    topPanel.setVisible(true);

    // element 0 holds the banner image, the rest are result records
    Label bannerLabel = new Label();
    // A null here comes from a failed banner decode, and the whole banner panel is then left out.
    Bitmap bannerImage = (Bitmap) results.elementAt(0);
    if (bannerImage != null) {
      bannerLabel.setIcon(bannerImage);
      bannerLabel.getStyle().setTransparency(0);
      bannerLabel.getStyle().setPadding(0, 0, 0, 0);
      mainPanel.add("Center", bannerLabel);
      topPanel.add(mainPanel);
    }

    // Both fonts are made once and shared by every section.
    Font boldFont = Font.createNative(0, 1, 0);
    Font smallFont = Font.createNative(0, 0, 8);

    // The loop starts at 1 because index 0 is the banner. With three records, results has size 4
    // and three sections are built.
    for (int i = 1;  i < results.size(); i++) {
      boxLayout = new BoxLayout(BoxLayout.Y_AXIS);
      borderLayout = new BorderLayout();
      Panel sectionPanel = new Panel(boxLayout);
      Panel leftpanel = new Panel(borderLayout);
      Label code = new Label("");
      Label amount = new Label("");
      Label foundAge = new Label("");
      Label dates = new Label("");

      ResultRecord record = (ResultRecord) results.elementAt(i);
      code.setText(record.getCode());
      amount.setText(record.getAmount());
      foundAge.setText("Found " + record.getFoundAge() + " ago");
      dates.setText(record.getDepartDate() + "-" + record.getReturnDate());

      code.getStyle().setFont(boldFont);
      code.getStyle().setTransparency(0);
      code.getStyle().setPadding(0, 0, 0, 0);

      amount.getStyle().setFont(boldFont);
      amount.getStyle().setTransparency(0);
      amount.getStyle().setPadding(0, 0, 0, 0);

      foundAge.getStyle().setFont(smallFont);
      foundAge.getStyle().setTransparency(0);
      foundAge.getStyle().setPadding(0, 0, 0, 0);

      dates.getStyle().setFont(boldFont);
      dates.getStyle().setTransparency(0);
      dates.getStyle().setPadding(0, 0, 0, 0);

      leftpanel.getStyle().setPadding(5, 0, 0, 0);
      // The code sits on the left of the first row and the amount fills the rest of it; the dates
      // and found-age lines stack below that row.
      leftpanel.add("West", code);
      leftpanel.add("Center", amount);
      sectionPanel.add(leftpanel);
      sectionPanel.add(dates);
      sectionPanel.add(foundAge);
      topPanel.add(sectionPanel);
    }

    getDialog().add("Center", topPanel);
    getDialog().setScrollTarget(topPanel);
    // The header is added after the record panel, in the North area, apart from the panel set as
    // the scroll target.
    getDialog().add("North", headerLabel);
    headerLabel.setShown(true);
    getDialog().show();
  }

  /**
   * Element 0 of currentResults must be an InputStream holding the banner image; a decode failure
   * stores a null banner so indices stay aligned.
   */
  public final void updateResults(final Vector currentResults) {
    // Old results are dropped first so that the banner lands at index 0.
    results.removeAllElements();
    AppUtils.logDebug("Current Count in screen ----------- >>>  " + currentResults.size());

    getDialog().setTitle(title);
    Bitmap bitmap = null;
    try {
      // An empty currentResults throws here, so callers must pass at least the banner element.
      bitmap = Bitmap.load((InputStream) currentResults.elementAt(0));
      results.insertElementAt(bitmap, 0);
    }
    catch (IOException ex) {
      // Because results was just emptied, the null also lands at index 0, and the records still
      // start at index 1.
      results.addElement(null);
    }
    // Size 1 means only the banner came back. The decoded banner is then not shown, only the
    // message.
    if (currentResults.size() == 1) {
      getDialog().removeAll();
      Label label = new Label();
      label.setText("No result found.");
      label.setStyleName("smallFontBold");
      label.getStyle().setTransparency(0);
      label.getStyle().setPadding(0, 0, 0, 0);
      getDialog().add("Center", label);
      getDialog().show();
    }
    else {
      for (int i = 1; i < currentResults.size(); i++) {
        results.addElement(currentResults.elementAt(i));
      }
      buildResults();
    }
  }


  /**
   * Commands sent to this screen are ignored.
   */
  public final void actionPerformed(ActionEvent event) {
    return;
  }
}
