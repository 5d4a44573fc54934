package smart.cleaner.booster.custom.app;

/**
 * Plain data holder for a label and a partial image size.
 */
public class ItemData {
	// 文本信息
	public String label;
	// 部分图像高度
	public int height;
	// 部分图像宽度
	public int width;
}
