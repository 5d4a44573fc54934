package smart.cleaner.booster.utility.b;

@SuppressWarnings("serial")
public class ResponseCodeException extends Exception{

	public ResponseCodeException(String msg) {
		super(msg);
	}
}
