/*
 * Turns a JSON config string into placement ids, with one field per ad slot and a second set of
 * fill fields mirroring them. parse returns null for blank or malformed input. Otherwise a key
 * that is missing leaves its field empty and does not fail the whole parse. AdConfigFetcher reads
 * the result and stores only the non-blank fields.
 */
package smart.cleaner.booster.ads;

import org.json.JSONException;
import org.json.JSONObject;

import smart.cleaner.booster.utility.url.StringUtils;

/**
 * 广告配置
 */
public class AdConfig {
    /**
     * Fields start empty so an absent key reads as blank, which applyConfig treats as keeping the
     * id it stored earlier.
     */
    public String notifyRecommendAd="";
    public String notifyCleanResultAd="";
    public String cleanResultAd="";
    public String batteryLockerAd="";
    public String cpmExtraAd="";
    public String gflAd="";

    /**
     * Each fill field is saved under the matching FILL placement key by applyConfig.
     */
    public String fillNotifyRecommendAd="";
    public String fillNotifyCleanResultAd="";
    public String fillCleanResultAd="";
    public String fillBatteryLockerAd="";
    public String fillExtraAd="";
    public  String fillGflAd="";

    /**
     * 解析配置
     */
    public static AdConfig parse(String json){
        // Blank input gives the same null as unparsable JSON, so one null check covers both.
        if(StringUtils.isBlank(json)) return null;

        JSONObject jo=null;
        try{
            jo=new JSONObject(json);
        }
        catch(JSONException e){
            return null;
        }
        AdConfig ac=new AdConfig();
        // Each key has its own try block, so a missing key skips only that field. For example,
        // JSON holding only clean_result_ad yields cleanResultAd set and the other eleven fields
        // empty.
        try{
            ac.notifyRecommendAd=jo.getString("notify_recommend_ad");
        }
        catch(JSONException e){
        }
        try{
            ac.notifyCleanResultAd=jo.getString("notify_clean_result_ad");
        }
        catch(JSONException e){
        }

        try{
            ac.cleanResultAd=jo.getString("clean_result_ad");
        }
        catch(JSONException e){
        }
        try{
            ac.batteryLockerAd=jo.getString("battery_locker_ad");
        }
        catch(JSONException e){
        }
        try{
            ac.cpmExtraAd=jo.getString("c");
        }
        catch(JSONException e){
        }
        try{
            ac.gflAd=jo.getString("gfl");
        }
        catch(JSONException e){
        }
        try{
            ac.fillNotifyRecommendAd=jo.getString("fill_notify_recommend_ad");
        }
        catch(JSONException e){
        }
        try{
            ac.fillNotifyCleanResultAd=jo.getString("fill_notify_clean_result_ad");
        }
        catch(JSONException e){
        }

        try{
            ac.fillCleanResultAd=jo.getString("fill_clean_result_ad");
        }
        catch(JSONException e){
        }
        try{
            ac.fillBatteryLockerAd=jo.getString("fill_battery_locker_ad");
        }
        catch(JSONException e){
        }
        try{
            ac.fillExtraAd=jo.getString("f_c");
        }
        catch(JSONException e){
        }
        try{
            ac.fillGflAd=jo.getString("f_gfl");
        }
        catch(JSONException e){
        }
        return ac;

    }
}
