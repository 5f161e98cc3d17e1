package unnamed;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class BuzzResultScreen extends DialogScreen
    implements CommandListener2, ActionHandler {

  private Vector results = new Vector(KayakConfig.resultsPerPage);
  private static BuzzResultScreen instance = null;
  private String title = "Buzz Search Result";
  private Label headerLabel = null;

  public static BuzzResultScreen createInstance() {
    instance = new BuzzResultScreen();
    return instance;
  }

  private BuzzResultScreen() {
    headerLabel = new Label("Starting Search");
  }

  public final String getTitle() {
    return KayakConfig.searchingMessage;
  }

  public final void showError(String errorMsg) {
    headerLabel.setText(AppUtils.buildResultsText(0, true, 0));
    new MessageDialog("Error", errorMsg);
  }

  /**
   * Clears the shared instance, so getInstance-style access after release sees null.
   */
  public final void releaseMemory() {
    super.releaseMemory();
    results.removeAllElements();
    headerLabel = null;
    title = null;
    instance = null;
    getDialog().reset();
  }

  protected final void attachForm(Container cont) {
    cont.setLayout(new BorderLayout());

    LoadingPanel animPanel = new LoadingPanel();
    animPanel.setShown(false);
    animPanel.setAnimated(false);
    animPanel.setText("Searching trends");
    cont.add("North", animPanel);

    headerLabel.setFontName("footer");
    headerLabel.setMaxLines(1);
    headerLabel.setVisible(true);
    headerLabel.setWrapped(true);
    headerLabel.getStyle().setPadding( (byte) 0, (byte) 0, (byte) 0, (byte) 0);
    headerLabel.setText("Best Fares - " + SearchParams2.getInstance().getOriginCode() +
                        " to " + SearchParams2.getInstance().getDestinationCode() + " - " +
                        AppUtils.formatDate(SearchParams2.getInstance().getDepartDate(),
                                            "MMM-yyyy"));
    cont.getStyle().setPadding( (byte) 0, (byte) 0, (byte) 0, (byte) 0);
  }

  /**
   * Expects results to start with the banner bitmap at index 0, possibly null, followed by result
   * records.
   */
  private void buildResults() {
    getDialog().clear();

    BorderLayout borderLayout = new BorderLayout();
    BoxLayout   boxLayout = new BoxLayout(2);

    Panel mainPanel = new Panel(borderLayout);
    Panel topPanel = new Panel(boxLayout);
    topPanel.setVisible(true);

    // element 0 holds the banner image, the rest are result records
    Label bannerLabel = new Label();
    Bitmap bannerImage = (Bitmap) results.elementAt(0);
    if (bannerImage != null) {
      bannerLabel.setIcon(bannerImage);
      bannerLabel.getStyle().setAlignment(0);
      bannerLabel.getStyle().setPadding(0, 0, 0, 0);
      mainPanel.add("Center", bannerLabel);
      topPanel.addComponent(mainPanel);
    }

    Insets titleColor = Insets.create(0, 1, 0);
    Insets borderColor = Insets.create(0, 0, 8);

    // The loop stops before the last element, so with records at indices 1 to 4 only 1 to 3 are
    // shown.
    for (int i = 1;  i < results.size() - 1; i++) {
      boxLayout = new BoxLayout(2);
      borderLayout = new BorderLayout();
      Panel sectionPanel = new Panel(boxLayout);
      Panel leftpanel = new Panel(borderLayout);
      Label code = new Label("");
      Label airLine = new Label("");
      Label totalPrice = new Label("");
      Label retPrice = new Label("");

      ResultRecord cssData = (ResultRecord) results.elementAt(i);
      code.setText(cssData.getCode());
      airLine.setText(cssData.getDescription());
      totalPrice.setText("Found " + cssData.getFoundAge() + " ago");
      retPrice.setText(cssData.getRangeStart() + "-" + cssData.getRangeEnd());

      code.getStyle().setPadding(titleColor);
      code.getStyle().setAlignment(0);
      code.getStyle().setPadding(0, 0, 0, 0);

      airLine.getStyle().setPadding(titleColor);
      airLine.getStyle().setAlignment(0);
      airLine.getStyle().setPadding(0, 0, 0, 0);

      totalPrice.getStyle().setPadding(borderColor);
      totalPrice.getStyle().setAlignment(0);
      totalPrice.getStyle().setPadding(0, 0, 0, 0);

      retPrice.getStyle().setPadding(titleColor);
      retPrice.getStyle().setAlignment(0);
      retPrice.getStyle().setPadding(0, 0, 0, 0);

      leftpanel.getStyle().setPadding(5, 0, 0, 0);
      leftpanel.add("West", code);
      leftpanel.add("Center", airLine);
      sectionPanel.addComponent(leftpanel);
      sectionPanel.addComponent(retPrice);
      sectionPanel.addComponent(totalPrice);
      topPanel.addComponent(sectionPanel);
    }

    getDialog().add("Center", topPanel);
    getDialog().setContent(topPanel);
    getDialog().add("North", headerLabel);
    headerLabel.setShown(false);
    getDialog().show();
  }

  /**
   * Element 0 of imageData must be an InputStream holding the banner image; a decode failure
   * stores a null banner so indices stay aligned.
   */
  public final void updateResults(final Vector imageData) {
    results.removeAllElements();
    AppUtils.logDebug("Current Count in screen ----------- >>>  " + imageData.size());

    getDialog().setTitle(title);
    Bitmap bitmap = null;
    try {
      InputStream is;
      bitmap = Bitmap.decode(is=(InputStream) imageData.elementAt(0));
      results.insertElementAt(bitmap, 0);
    }
    catch (IOException ex) {
      results.addElement(null);
    }
    // A single element means only the banner arrived, so a no-result message is shown instead of
    // the list.
    if (imageData.size() == 1) {
      getDialog().clear();
      Label label = new Label();
      label.setText("No result found.");
      label.setFontName("smallFontBold");
      label.getStyle().setAlignment(0);
      label.getStyle().setPadding( ( (byte) 0), ( (byte) 0), ( (byte) 0), ( (byte) 0));
      getDialog().addComponent(label);
      getDialog().show();
    }
    else {
      for (int i = 1; i < imageData.size(); i++) {
        results.addElement(imageData.elementAt(i));
      }
      buildResults();
    }
  }


  /**
   * No commands are handled by this screen.
   */
  public final void actionPerformed(ActionEvent event) {
    return;
  }
}
