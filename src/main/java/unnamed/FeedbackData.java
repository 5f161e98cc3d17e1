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
		// Created on the first call. Later calls return the same object, so values persist between
		// submissions.
		if(instance == null)
			instance = new FeedbackData();
		return instance;
	}

	private FeedbackData()
	{
	}

	public final int getRating()
	{
		return rating;
	}

	public final String getComments()
	{
		return comments;
	}

	public final String getEmail()
	{
		return email;
	}

	public final void setRating(int rating)
	{
		this.rating = rating;
	}

	public final void setComments(String comments)
	{
		this.comments = comments;
	}

	public final void setEmail(String email)
	{
		this.email = email;
	}
}
