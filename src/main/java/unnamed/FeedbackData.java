package unnamed;

/**
 * Process-wide holder for the feedback being sent: the rating, the comments and the e-mail address;
 * fields start as 0 and null until set.
 */
public final class FeedbackData
{
	private int			rating;
	private String		comments;
	private String		email;
	private static FeedbackData		instance;

	public static FeedbackData getInstance()
	{
		if(instance == null)
			instance = new FeedbackData();
		return instance;
	}

	private FeedbackData()
	{
	}

	public final int getStatus()
	{
		return rating;
	}

	public final String getToken()
	{
		return comments;
	}

	public final String getUserName()
	{
		return email;
	}

	public final void setStatus(int rating)
	{
		this.rating = rating;
	}

	public final void setToken(String comments)
	{
		this.comments = comments;
	}

	public final void setUserName(String email)
	{
		this.email = email;
	}
}
