/*
 * Builds and runs a feedback form made of a question, a five-step rating combo box, comments and
 * email text fields, a submit button and an FAQ button. Text editing is a round trip: a focused
 * field adds the Edit command, showResults opens a full-screen editor seeded with that field's
 * text, and the editor hands the result back through onText. The submit method copies the form
 * into FeedbackData. It then either handles a keyword typed as the comment or sends the feedback
 * through FeedbackSubmitter with this screen as the listener, and updateResults shows the reply.
 * Most methods read the text fields, which attachForm creates, so the form must be attached first.
 */
package unnamed;

import com.pelratra.ui.Analytics;
import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;
import com.pelratra.ui.MessageDialog;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

public final class FeedbackScreen extends DialogScreen implements ResultListener, ActionHandler, FocusListener, TextInputListener {

	/**
	 * Five choices for the rating combo box; submit turns the selected index into a score from 1
	 * ("never") to 5 ("always").
	 */
	private static final String[] RATING_LABELS = {
			"never", "unlikely", "maybe", "likely", "always"
		};
	private ComboBox ratingChoice;
	private TextInputField commentsField;
	private TextInputField emailField;
	private Label questionLabel;
	/**
	 * Overwritten by every getInstance call, so it holds the most recently created screen.
	 */
	private static FeedbackScreen instance = null;
	private IconButton submitButton;
	private IconButton faqButton;
	/**
	 * True only while onText is writing into the comments field, so code reading the flag can tell
	 * a programmatic change from user typing.
	 */
	private boolean commentsUpdating;
	private boolean emailUpdating;
	/**
	 * Set to this in the constructor and passed as the text listener to both fields and to the
	 * editor form.
	 */
	private FeedbackScreen self;
	/**
	 * Added to the dialog's commands while a text field has focus and removed again when focus is
	 * lost.
	 */
	private MenuCommand editCommand;

/**
 * Creates a new screen on every call instead of reusing the stored one, then records it in
 * instance.
 */
public static FeedbackScreen getInstance()
	{
		instance = new FeedbackScreen();
		return instance;
	}

	private FeedbackScreen() {
		this.ratingChoice = new ComboBox(RATING_LABELS);
		this.commentsField = null;
		this.emailField = null;
		this.questionLabel = new Label("Would you recomend us to a friend?");
		this.submitButton = new IconButton(" Submit feedback ");
		this.faqButton = new IconButton("");
		this.commentsUpdating = false;
		this.emailUpdating = false;
		this.self = null;
		this.editCommand = null;
		this.self = this;
		this.editCommand = new OwnerCloseAction(this, "Edit", 10);
	}

	public final String getTitle() {
		return "Feedback";
	}

	protected final void attachForm(Container target) {
		target.setLayout(new BoxLayout(BoxLayout.Y_AXIS));

		// Question label
		target.add(this.questionLabel);

		// Rating control

		Panel ratingSection = new Panel(new BoxLayout(BoxLayout.X_AXIS));
		this.ratingChoice.setWrapAround(false);
		this.ratingChoice.setAlignment(4);
		Label l = new Label("Rating");
		ratingSection.add(l);
		ratingSection.add(this.ratingChoice);

		target.add(ratingSection);

		// Comment
		this.commentsField = new TextInputField(getDialog(), this.self);
		this.commentsField.setScrollable(false);
		this.commentsField.setListener(new CommentsActionListener(this));
		this.commentsField.addFocusListener(this);

		// The extra argument 1 marks this as the email field; showResults passes the same 1 when
		// it opens the editor for email.
		this.emailField = new TextInputField(getDialog(), this.self, 1);
		this.emailField.setScrollable(false);
		this.emailField.setListener(new EmailActionListener(this));
		this.emailField.addFocusListener(this);

		Label commentlbl = new Label();
		commentlbl.setText("Comments");

		target.add(commentlbl);
		target.add(this.commentsField);

		// Email
		Label emaillbl = new Label();
		emaillbl.setText("Email (if you want a response)");

		target.add(emaillbl);
		target.add(this.emailField);

		// Submit button
		this.submitButton.setAlignment(4);
		this.submitButton.setStyleName("btn");

		this.submitButton.addListener(new OwnerAcceptListener(this));

		target.add(this.submitButton);

		Label helplabel = new Label();
		helplabel.setText("Visit out FAQs:");
		target.add(helplabel);

		// The FAQ button's label is the configured help URL itself.
		this.faqButton.setText(AppConfig.helpUrl);
		this.faqButton.setAlignment(4);
		this.faqButton.setStyleName("btn");
		this.faqButton.addListener(new OwnerCancelListener(this));
		target.add(this.faqButton);

	}

	/**
	 * Writes the editor's text into whichever field has focus and raises that field's updating
	 * flag only for the duration of setText.
	 */
	public final void onText(String text) {
		if (this.commentsField.isFocused()) {
			this.commentsUpdating = true;
			this.commentsField.setText(text);
			this.commentsUpdating = false;

		}
		if (this.emailField.isFocused()) {
			this.emailUpdating = true;
			this.emailField.setText(text);
			this.emailUpdating = false;

		}
	}

	public final void focusGained(Component item) {
		getDialog().addCommand(this.editCommand);
	}

	public final void focusLost(Component item) {
		getDialog().removeCommand(this.editCommand);
	}

	public final void actionPerformed(ActionEvent evt) {
	}

	public final void showError(String msg) {
		new MessageDialog("Error", msg);
	}

	/**
	 * Null or empty results are ignored; otherwise both fields are cleared and element 0, cast to
	 * String, is shown as an alert.
	 */
	public final void updateResults(Vector result) {
		if ((result != null) && (result.size() > 0)) {
			// the first element is the server's reply message
			this.commentsField.setText("");
			this.emailField.setText("");
			String alert = (String) result.elementAt(0);

			new MessageDialog("Alert", alert);
		}
	}

	/**
	 * Opens the full-screen editor for the focused field with its current text; if neither field
	 * has focus, nothing happens.
	 */
	static void showResults(FeedbackScreen screen) {
		if (screen.commentsField.isFocused()) {
			TextInputForm editor = new TextInputForm(screen.getDialog(),
					screen.self, screen.commentsField.getText());
			KayakTravelApp.display.setCurrent(editor);
		} else if (screen.emailField.isFocused()) {
			TextInputForm editor = new TextInputForm(screen.getDialog(),
					screen.self, screen.emailField.getText(), 1);
			KayakTravelApp.display.setCurrent(editor);
		}

	}

	static void submit(FeedbackScreen screen) {
		// get data from dialog
Analytics.logEvent("Feedback");
		// FeedbackData is filled before any check, so it holds the form values even when a keyword
		// or an empty comment stops the send.
		FeedbackData info= FeedbackData.getInstance();
		// Index plus one gives the score, for example "maybe" at index 2 becomes 3.
		info.setRating(screen.ratingChoice.getSelectedIndex() + 1);
		info.setComments(screen.commentsField.getText());
		info.setEmail(screen.emailField.getText());

		
		String comments = screen.commentsField.getText();
		// Null or empty comments end here with an error dialog, and nothing is sent.
		if ((comments != null) && (comments.length() > 0)) {
			// Keyword comments are compared after lowercasing, so "BETA" also matches. They change
			// the stored version-checking server and confirm it instead of sending feedback.
			if((comments!=null) && (comments.toLowerCase().equals("beta")))
			{
				TokenStore newTokenStore = AppUtils.loadConfigRecord();
				newTokenStore.setServer( TokenStore.TYPE_BETA );
				AppUtils.saveConfigRecord(newTokenStore);
				new MessageDialog("Alert", "Version checking server is changed to BETA server");
			}
			else if((comments!=null) && (comments.toLowerCase().equals("live"))){
				TokenStore newTokenStore = AppUtils.loadConfigRecord();
				newTokenStore.setServer( TokenStore.TYPE_LIVE );
				AppUtils.saveConfigRecord(newTokenStore);
				new MessageDialog("Alert", "Version checking server is changed to LIVE server");
			}	else if((comments!=null) && (comments.toLowerCase().equals("stage"))){
				TokenStore newTokenStore = AppUtils.loadConfigRecord();
				newTokenStore.setServer( TokenStore.TYPE_STAGE );
				AppUtils.saveConfigRecord(newTokenStore);
				new MessageDialog("Alert", "Version checking server is changed to STAGE server");
			}else if((comments!=null) && (comments.toLowerCase().equals("admin"))){
				// Toggles admin mode and refreshes the settings choices. Turning it off while the
				// default site is not secure clears the session token and points the saved index,
				// base URL and selected site back at the default site.
				Analytics.includeAllSites = ! Analytics.includeAllSites;
				SettingsScreen.getInstance().refreshChoices();
				if(!Analytics.includeAllSites){
					if(!Analytics.defaultSite.isSecure()){
					SessionManager.setToken(null);
					Analytics.saveSiteIndex(0);
					Analytics.setBaseUrl(Analytics.defaultSite.getUrl());
					int index=Analytics.findSiteIndex(Analytics.defaultSite,Analytics.getUniqueSiteNames());
					Analytics.selectSite(Analytics.getUniqueSiteNames()[index]);
					Analytics.updateUrls();
					}
				}
				new MessageDialog("Alert", "ADMIN MODE "+(Analytics.includeAllSites?"TRUE":"FALSE"));
			}
			else {
			
		     	// Registers this screen with the submitter before sending, so the reply comes back
		     	// to this screen.
		     	FeedbackSubmitter.getInstance().setListener(screen);
			
				FeedbackSubmitter.getInstance().submitFeedback();
			}
		} else {
			screen.showError("Comments required.");
		}
	}

	static void openFaq(FeedbackScreen screen) {
		try {
			// A ConnectionNotFoundException from the platform request is only printed; the user
			// sees no message.
			KayakTravelApp.midlet.platformRequest(AppUtils.buildUrl(AppConfig.helpUrl));
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();

		}
	}

	/**
	 * These static accessors take the screen explicitly so other classes in the package can reach
	 * its private fields and flags.
	 */
	static boolean isCommentsUpdating(FeedbackScreen instance) {
		return instance.commentsUpdating;
	}

	static boolean setCommentsUpdating(FeedbackScreen instance, boolean b) {
		return instance.commentsUpdating = true;
	}

	static FeedbackScreen getSelf(FeedbackScreen instance) {
		return instance.self;
	}

	static TextInputField getCommentsField(FeedbackScreen instance) {
		return instance.commentsField;
	}

	static boolean isEmailUpdating(FeedbackScreen instance) {
		return instance.emailUpdating;
	}

	static boolean setEmailUpdating(FeedbackScreen instance, boolean b) {
		return instance.emailUpdating = true;
	}

	static TextInputField getEmailField(FeedbackScreen instance) {
		return instance.emailField;
	}

}
