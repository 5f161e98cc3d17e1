package unnamed;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.MessageDialog;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class BuzzResultScreen extends DialogScreen
    implements CommandListener2, ActionHandler {

  private Vector results = new Vector(AppConfig.resultsPerPage);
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
    return AppConfig.searchingMessage;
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
    animPanel.setEditable(false);
    animPanel.setFocusable(false);
    animPanel.setText("Searching trends");
    cont.add("North", animPanel);

    headerLabel.setStyleName("footer");
    headerLabel.setAlignment(1);
    headerLabel.setVisible(true);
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
    getDialog().removeAll();

    BorderLayout borderLayout = new BorderLayout();
    BoxLayout   boxLayout = new BoxLayout(2);

    Panel2 mainPanel = new Panel2(borderLayout);
    Panel2 topPanel = new Panel2(boxLayout);
    topPanel.setVisible(true);

    // element 0 holds the banner image, the rest are result records
    Label bannerLabel = new Label();
    Bitmap bannerImage = (Bitmap) results.elementAt(0);
    if (bannerImage != null) {
      bannerLabel.setIcon(bannerImage);
      bannerLabel.getStyle().setTransparency(0);
      bannerLabel.getStyle().setPadding(0, 0, 0, 0);
      mainPanel.add("Center", bannerLabel);
      topPanel.add(mainPanel);
    }

    Insets titleColor = Insets.createNative(0, 1, 0);
    Insets borderColor = Insets.createNative(0, 0, 8);

    for (int i = 1;  i < results.size(); i++) {
      boxLayout = new BoxLayout(2);
      borderLayout = new BorderLayout();
      Panel2 sectionPanel = new Panel2(boxLayout);
      Panel2 leftpanel = new Panel2(borderLayout);
      Label code = new Label("");
      Label airLine = new Label("");
      Label totalPrice = new Label("");
      Label retPrice = new Label("");

      ResultRecord cssData = (ResultRecord) results.elementAt(i);
      code.setText(cssData.getCode());
      airLine.setText(cssData.getAmount());
      totalPrice.setText("Found " + cssData.getNote() + " ago");
      retPrice.setText(cssData.getUnit() + "-" + cssData.getLabel());

      code.getStyle().setFont(titleColor);
      code.getStyle().setTransparency(0);
      code.getStyle().setPadding(0, 0, 0, 0);

      airLine.getStyle().setFont(titleColor);
      airLine.getStyle().setTransparency(0);
      airLine.getStyle().setPadding(0, 0, 0, 0);

      totalPrice.getStyle().setFont(borderColor);
      totalPrice.getStyle().setTransparency(0);
      totalPrice.getStyle().setPadding(0, 0, 0, 0);

      retPrice.getStyle().setFont(titleColor);
      retPrice.getStyle().setTransparency(0);
      retPrice.getStyle().setPadding(0, 0, 0, 0);

      leftpanel.getStyle().setPadding(5, 0, 0, 0);
      leftpanel.add("West", code);
      leftpanel.add("Center", airLine);
      sectionPanel.add(leftpanel);
      sectionPanel.add(retPrice);
      sectionPanel.add(totalPrice);
      topPanel.add(sectionPanel);
    }

    getDialog().add("Center", topPanel);
    getDialog().setContent(topPanel);
    getDialog().add("North", headerLabel);
    headerLabel.setShown(true);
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
      bitmap = Bitmap.load(is=(InputStream) imageData.elementAt(0));
      results.insertElementAt(bitmap, 0);
    }
    catch (IOException ex) {
      results.addElement(null);
    }
    // A single element means only the banner arrived, so a no-result message is shown instead of
    // the list.
    if (imageData.size() == 1) {
      getDialog().removeAll();
      Label label = new Label();
      label.setText("No result found.");
      label.setStyleName("smallFontBold");
      label.getStyle().setTransparency(0);
      label.getStyle().setPadding( ( (byte) 0), ( (byte) 0), ( (byte) 0), ( (byte) 0));
      getDialog().add("Center", label);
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
