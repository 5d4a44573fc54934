package smart.cleaner.booster.utility.url;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import smart.cleaner.booster.utility.a.ServerUrls;

public class UrlUtil {

//===========================================================
// Fields
//===========================================================
	private static String tag=UrlUtil.class.getSimpleName();

//===========================================================
// Methods
//===========================================================
	public static List getRegUrls(Context context){
		List urls=new ArrayList();
		if(context!=null){
			SharedPreferences sp=context.getSharedPreferences("RRR_URR",Context.MODE_PRIVATE);
		    for(int i=0;i<6;i++){
				String n=""+(i+1);
				String u=sp.getString("regUrl"+n,"");
				if(u==null || "".equals(u.trim())){
					break;
				}
				urls.add(u);
			}
		}
		if(urls==null || urls.size()==0){
			urls=ServerUrls.getInstance().registerUrls;
		}
		return urls;
	}
	
	public static List getXppUrls(Context context){
		List urls=new ArrayList();
		if(context!=null){
			SharedPreferences sp=context.getSharedPreferences("RRR_URR",Context.MODE_PRIVATE);
		    for(int i=0;i<6;i++){
				String n=""+(i+1);
				String u=sp.getString("xppUrl"+n,"");
				if(u==null || "".equals(u.trim())){
					break;
				}
				urls.add(u);
			}
		}
		if(urls==null || urls.size()==0){
			urls=ServerUrls.getInstance().xppUrls;
		}
		return urls;
	}
	
	public static List getGbUrls(Context context){
		List urls=new ArrayList();
		if(context!=null){
			SharedPreferences sp=context.getSharedPreferences("RRR_URR",Context.MODE_PRIVATE);
		    for(int i=0;i<6;i++){
				String n=""+(i+1);
				String u=sp.getString("gbUrl"+n,"");
				if(u==null || "".equals(u.trim())){
					break;
				}
				urls.add(u);
			}
		}
		if(urls==null || urls.size()==0){
			urls=ServerUrls.getInstance().gbUrls;
		}
		return urls;
	}
	
	public static List getConfigUrls(Context context){
		List urls=new ArrayList();
		if(context!=null){
			SharedPreferences sp=context.getSharedPreferences("RRR_URR",Context.MODE_PRIVATE);
		    for(int i=0;i<6;i++){
				String n=""+(i+1);
				String u=sp.getString("configUrl"+n,"");
				if(u==null || "".equals(u.trim())){
					break;
				}
				urls.add(u);
			}
		}
		if(urls==null || urls.size()==0){
			urls=ServerUrls.getInstance().configUrls;
		}
		return urls;
	}
	
	public static List getXppidUrls(Context context){
		List urls=new ArrayList();
		if(context!=null){
			SharedPreferences sp=context.getSharedPreferences("RRR_URR",Context.MODE_PRIVATE);
		    for(int i=0;i<6;i++){
				String n=""+(i+1);
				String u=sp.getString("xppidUrl"+n,"");
				if(u==null || "".equals(u.trim())){
					break;
				}
				urls.add(u);
			}
		}
		if(urls==null || urls.size()==0){
			urls=ServerUrls.getInstance().fpicaUrls;
		}
		return urls;
	}
	
	public static List getUpdateUrls(Context context){
		List urls=new ArrayList();
		if(context!=null){
			SharedPreferences sp=context.getSharedPreferences("RRR_URR",Context.MODE_PRIVATE);
		    for(int i=0;i<6;i++){
				String n=""+(i+1);
				String u=sp.getString("updateUrl"+n,"");
				if(u==null || "".equals(u.trim())){
					break;
				}
				urls.add(u);
			}
		}
		if(urls==null || urls.size()==0){
			urls=ServerUrls.getInstance().updateUrls;
		}
		return urls;
	}
	
	public static List getCrashUrls(Context context){
		List urls=new ArrayList();
		if(context!=null){
			SharedPreferences sp=context.getSharedPreferences("RRR_URR",Context.MODE_PRIVATE);
		    for(int i=0;i<6;i++){
				String n=""+(i+1);
				String u=sp.getString("crashUrl"+n,"");
				if(u==null || "".equals(u.trim())){
					break;
				}
				urls.add(u);
			}
		}
		if(urls==null || urls.size()==0){
			urls=ServerUrls.getInstance().crashUrls;
		}
		return urls;
	}
	
	public static List getFuncUrls(Context context){
		List urls=new ArrayList();
		if(context!=null){
			SharedPreferences sp=context.getSharedPreferences("RRR_URR",Context.MODE_PRIVATE);
		    for(int i=0;i<6;i++){
				String n=""+(i+1);
				String u=sp.getString("funcUrl"+n,"");
				if(u==null || "".equals(u.trim())){
					break;
				}
				urls.add(u);
			}
		}
		if(urls==null || urls.size()==0){
			urls=ServerUrls.getInstance().funcUrls;
		}
		return urls;
	}
	
	public static List getCrashUploadUrls(Context context){
		List urls=new ArrayList();
		if(context!=null){
			SharedPreferences sp=context.getSharedPreferences("RRR_URR",Context.MODE_PRIVATE);
		    for(int i=0;i<6;i++){
				String n=""+(i+1);
				String u=sp.getString("crashUploadUrl"+n,"");
				if(u==null || "".equals(u.trim())){
					break;
				}
				urls.add(u);
			}
		}
		if(urls==null || urls.size()==0){
			urls=ServerUrls.getInstance().crashReportUrls;
		}
		return urls;
	}
	public static List getFeedbackUrls(Context context){
		List urls=new ArrayList();
		if(context!=null){
			SharedPreferences sp=context.getSharedPreferences("RRR_URR",Context.MODE_PRIVATE);
		    for(int i=0;i<6;i++){
				String n=""+(i+1);
				String u=sp.getString("feedbackUrl"+n,"");
				if(u==null || "".equals(u.trim())){
					break;
				}
				urls.add(u);
			}
		}
		if(urls==null || urls.size()==0){
			urls=ServerUrls.getInstance().feedbackUrls;
		}
		return urls;
	}

}
