/*
 * Installs itself as the process-wide default uncaught-exception handler, saves a crash log to
 * external storage, sends reports over the network, then ends the process. On a crash,
 * handleException starts ReportSendThread to post compressed device JSON, collects device fields,
 * and writes them with the stack trace. It then either starts LogFileThread to upload the log or
 * sets the static crashing flag at once. The crashing thread polls that flag every 200 ms and ends
 * the process once it is set, which gives the upload time to run. init must be called first.
 */
package smart.cleaner.booster.crash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

import smart.cleaner.booster.utility.a.FeatureFlags;
import smart.cleaner.booster.utility.b.HttpPoster;
import smart.cleaner.booster.utility.b.NetworkTypeUtil;
import smart.cleaner.booster.utility.b.PayloadCodec;
import smart.cleaner.booster.utility.url.DeviceInfo;
import smart.cleaner.booster.utility.url.PathUtils;
import smart.cleaner.booster.utility.url.ReportUploader;
import smart.cleaner.booster.utility.url.UrlUtil;

@SuppressLint("SimpleDateFormat")
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
		public static final String className = CrashHandler.class.getName();		
		
	    /**
	     * Eager singleton, created when the class loads.
	     */
	    private static CrashHandler instance = new CrashHandler(); 
	    
	    
	    private Context context;
	    private Thread.UncaughtExceptionHandler defaultHandler;
	    /**
	     * Filled by collectDeviceInfo and written as key=value lines by saveCrashLog.
	     */
	    private Map deviceInfo = new HashMap();
	    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	    /**
	     * Holds what saveCrashLog returned, either the saved path or an upload response;
	     * uploadCrashFile opens it as a file.
	     */
	    private String reportPath = ""; 
	    /**
	     * Static and package-visible so LogFileThread can signal that the process may end; the
	     * polling loop reads it.
	     */
	    static boolean crashing = false;
	   
	    private CrashHandler() { 
	        
	    } 
	    
	    public static CrashHandler getInstance() { 
	        return instance; 
	    } 
	    
	    
	    public void init(Context context) { 
	        this.context = context; 
	        // Keeps the previous handler before replacing it, so it can still be chained.
	        defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); 
	        Thread.setDefaultUncaughtExceptionHandler(this); 
	    } 
	    
	    
	    @Override
	    public void uncaughtException(Thread thread, Throwable ex) { 
	        boolean handled = handleException(ex); 
	        if (!handled && defaultHandler != null) { 
	            defaultHandler.uncaughtException(thread, ex); 
	            crashing = true;
	        } 
	        
	        // keep this thread waiting until the process may be killed
	        while (true) {
	        	// Until handleException or LogFileThread sets the flag, each pass only sleeps 200
	        	// ms.
	        	if (crashing) {
	        		exitApp();
	        	}
	        	try {
	        		Thread.sleep(200);
	        	} catch (InterruptedException e1) {
 				  if (FeatureFlags.initialized)
					e1.printStackTrace();
	        	}
	        	
	        }
	    } 
	    
	    private void exitApp() {
	    	if (context instanceof Activity)
	    	  ((Activity)context).finish();
	    	// killProcess ends the process, and System.exit follows as a second way out.
	    	android.os.Process.killProcess(android.os.Process.myPid());
	    	System.exit(1);
	    }
	    
	    private boolean handleException(Throwable ex) { 
	        // A null throwable counts as handled, with nothing sent or saved.
	        if (ex == null) { 
	            return true; 
	        }
	        // Device JSON is posted on its own thread while the log below is written.
	        new ReportSendThread(this).start();
	        // Must run before saveCrashLog, which writes these entries at the top of the log.
	        collectDeviceInfo(context);
	        reportPath  = saveCrashLog(ex, true);
	        // With no log file, for example when storage is not mounted or the write fails, the
	        // process may end at once.
	        if (reportPath == null || "".equals(reportPath)) {
	        	crashing = true;
	        	return true;
	        }
	        // upload the log when a network is available; the upload thread then lets the process exit
	        int state = NetworkTypeUtil.getNetworkType(context);
	        // A network type of 0 counts as offline, so nothing is uploaded and the flag is set
	        // right away.
	        if (state != 0) {
	  	      new LogFileThread(this).start();
	        } else {
	          crashing = true;
	        }
	        return true; 
	    } 
	    
	    /**
	     * Uploads the file named by reportPath to the first crash-upload URL, passing 20000 to
	     * HttpPoster.upload. A non-null response counts as success, and the local file is then
	     * deleted. Returns false when the file is missing, the device is offline, or any exception
	     * is thrown.
	     */
	    public boolean uploadCrashFile() {
	    	  HttpPoster helper = new HttpPoster();
	    	  File file = new File(reportPath);
	    	  boolean success;
	    	  if (file.exists()) {
	    		  int state = NetworkTypeUtil.getNetworkType(context);
	    		  if (state != 0) {
		    		  try {
			    		  List<String> urls = UrlUtil.getCrashUploadUrls(context);
		    			  success = helper.upload(file, urls.get(0), 20000) != null; 
		    			  if (success)
		    				  file.delete();
		    		  } catch (Exception e) {
		    			  if (FeatureFlags.initialized)
		    				  e.printStackTrace();
		    			  success = false;
		    		  }
	    		  } else {
	    			  success = false;
	    		  }
	    	  } else {
	    		  success = false;
	    	  }
	    	  return success;
	    }
	    
	    
	    public void collectDeviceInfo(Context context) { 
	    
	        DeviceInfo info = DeviceInfo.getInstance(context);
	         
	  	  	String versionName = info.getVersionName();
	  	  	int versionCode = info.getVersionCode();
	  	  	String cid = info.getCid();
	  	  	String osVersion = info.getOsVersion();
	  	  	long totalMemory = info.getTotalMemory(context);
	  	  	long availMemory = info.getAvailMemory(context);
	  	  	String pkgName = info.getPackageName(context);
	  	  	String sha = info.getSignatureHash();
	  	  	String androidid = info.getAndroidId();
	  	  	
	        deviceInfo.put("versionName", versionName);
	        deviceInfo.put("versionCode", Integer.toString(versionCode));
	        deviceInfo.put("clientId", cid);
	        deviceInfo.put("osVersion", osVersion);
	        deviceInfo.put("totalMemory", totalMemory + "");
	        deviceInfo.put("availMemory", availMemory + "");
	        deviceInfo.put("p", pkgName);
	        deviceInfo.put("h", sha);
	        deviceInfo.put("anid", androidid);

	        // Reflection copies every field of android.os.Build by name. A field that throws on
	        // get(null) or holds null is skipped by the catch.
	        Field[] fields = Build.class.getDeclaredFields(); 
	        for (Field field : fields) { 
	            try { 
	                field.setAccessible(true); 
	                deviceInfo.put(field.getName(), field.get(null).toString()); 
	            } catch (Exception e) { 
	                // Don't care this occasional exception
	            } 
	        }  
	        
	    } 
	    
	    /**
	     * Compresses the device JSON with PayloadCodec.deflate and posts it through
	     * postWithFallback to the crash URLs. Returns true only when online and no exception was
	     * thrown.
	     */
	    public boolean sendDeviceInfo() {
	       boolean success;
	    	int state = NetworkTypeUtil.getNetworkType(context);
	        if (state != 0) {
	            // encode json data and send
	            byte[] payload = PayloadCodec.deflate(buildDeviceJson());
	            try { 
	            	List<String> urls = UrlUtil.getCrashUrls(context);
	            	new HttpPoster().postWithFallback(urls, payload);
	            	success = true;
	            } catch (Exception e) {
 				  if (FeatureFlags.initialized)
	            	  e.printStackTrace();
	            	success = false;
	            }
	        } else {
	        	success = false;
	        }
	        
	        return success;
	    }
	    
	    /**
	     * Builds a flat JSON object with keys c1 to c13, filled in fixed order from DeviceInfo. A
	     * JSONException is only printed, and whatever text was built is still returned.
	     */
	    private String buildDeviceJson() {
	        DeviceInfo info = DeviceInfo.getInstance(context);
	        int c1 = info.getPlatformId();
	        String c2 = info.getPackageName(context);
	        int c3 = info.getVersionCode();
	        String c4 = info.getVersionName();
	        String c5 = info.getCid();
	        String c6 = "";
	        String c7 = info.getAndroidId();
	        String c8 = info.getOsName();
	        String c9 = info.getOsVersion();
	        int c10 = info.getSdkInt();
	        String c11 = info.getModel();
	        String c12 = info.getManufacturer();
	        String c13 = info.getSignatureHash();
	
	        JSONStringer stringer = new JSONStringer();
	        try {
	            stringer.object();
	
	            stringer.key("c1");
	            stringer.value(c1);
	
	            stringer.key("c2");
	            stringer.value(c2);

	            stringer.key("c3");
	            stringer.value(c3);
	
	            stringer.key("c4");
	            stringer.value(c4);
	
	            stringer.key("c5");
	            stringer.value(c5);
	
	            stringer.key("c6");
	            stringer.value(c6);
	
	            stringer.key("c7");
	            stringer.value(c7);
	
	            stringer.key("c8");
	            stringer.value(c8);
	
	            stringer.key("c9");
	            stringer.value(c9);

	            stringer.key("c10");
	            stringer.value(c10);

	            stringer.key("c11");
	            stringer.value(c11);
	            
	            stringer.key("c12");
	            stringer.value(c12);
	            
	            stringer.key("c13");
	            stringer.value(c13);
	            
	            stringer.endObject();
	        } catch (JSONException e) {
 				  if (FeatureFlags.initialized)
	            e.printStackTrace();
	        }		 

	        return stringer.toString();
	    }
	    
	    /**
	     * Returns a non-blank upload response if there is one, else the file path. Returns null
	     * when external storage is not mounted or writing fails.
	     */
	    private String saveCrashLog(Throwable ex, boolean upload) { 
	        StringBuffer sb = new StringBuffer();
	        // Unchecked cast; collectDeviceInfo puts only String values into the map.
	        for (Map.Entry<String, String> entry : ((Map<String, String>)deviceInfo).entrySet()) { 
	            String key = entry.getKey(); 
	            String value = entry.getValue(); 
	            sb.append(key + "=" + value + "\n"); 
	        }

	        StringWriter writer = new StringWriter(); 
	        PrintWriter printWriter = new PrintWriter(writer); 
	        ex.printStackTrace(printWriter); 
	        // Each cause in the chain is printed after the top-level trace.
	        Throwable cause = ex.getCause(); 
	        while (cause != null) {
	            cause.printStackTrace(printWriter); 
	            cause = cause.getCause(); 
	        } 
	        printWriter.close(); 
	        sb.append(writer.toString()); 
	        
	        try{			     
				long timestamp = System.currentTimeMillis();
				String time = dateFormat.format(new Date());
				// The name joins the formatted local time (yyyy-MM-dd-HH-mm-ss) with the
				// millisecond timestamp, so two crashes in the same second still get different
				// files.
				String fileName = "sc_c_f_" + time + "_" +  timestamp + ".log";
	            String status = Environment.getExternalStorageState();  
          
	            if (status.equals(Environment.MEDIA_MOUNTED))
	            {
	                String path = PathUtils.getExternalFilesPath(context, null);
	            	// Ensures exactly one slash separates the base path from "crash/".
	            	if (path.endsWith("/"))
	            		path = path + "crash/";
	            	else
	            		path += "/crash/";
	            	
	            	File dir = new File(path);
	            	if(!dir.exists())
	            		dir.mkdirs();
	            	path = path + fileName;
	            	
	                FileOutputStream fos = new FileOutputStream(path);
	                try {
	                    fos.write(sb.toString().getBytes());
	                } finally {
	                    fos.close();
	                }
	                
	                // When upload is set, a non-blank response from ReportUploader is returned in
	                // place of the path.
	                if (upload) {
	                  String resp = ReportUploader.uploadFile(context, path);
	                  if (resp != null && !"".equals(resp.trim()))
	                	  return resp;
	                }
	                return path;
	            }
	        }catch(Exception e) {
	        	// the log could not be written
	        }
	        return null;
	    }


}
