package smart.cleaner.booster.custom.app;

/**
 * One feedback as the feedback screen fills it and FeedbackSender posts it. Nothing sets the three
 * type fields, so they go out as 0.
 */
public class Feedback {
	/**
	 * message and contact stay null unless the screen fills them.
	 */
	public String message;
	public String contact;
	public int type;
	public int subType;
	public int thirdType;
}
