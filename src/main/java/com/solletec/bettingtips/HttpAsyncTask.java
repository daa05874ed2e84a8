/*
 * Fetches a URL's body as text on a background thread while a progress dialog shows on the given
 * activity, then passes the text to delegate.processFinish on the main thread. Any failure yields
 * an empty string, so callers must check for it.
 */
package com.solletec.bettingtips;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpAsyncTask extends AsyncTask<String,String,String> {

    /**
     * Base address that callers prepend to their API paths.
     */
    public static String host="https://app.tipsfeed.example";

    /**
     * Must be set before execute, because onPostExecute calls it without a null check.
     */
    public AsyncResponse delegate=null;

    private ProgressDialog dialog;

    public HttpAsyncTask(Activity activity){
        this.dialog = new ProgressDialog(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.setMessage("Loading data...");
        dialog.show();
    }
    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Only params[0] is used. Any exception, including HttpURLConnection's IOException for an
     * error status, becomes an empty string.
     */
    @Override
    protected String doInBackground(String... params) {
        try{
            URL u = new URL(params[0]);
            HttpURLConnection huc = (HttpURLConnection) u.openConnection();
            InputStream is = new BufferedInputStream(huc.getInputStream());
            String res=Stream2String(is);
            is.close();
            return res ;
        }
        catch (Exception e){
            return "";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        delegate.processFinish(s);
    }

    /**
     * Joins lines with no separator, so "a\nb" becomes "ab"; JSON still parses this way.
     */
    public String Stream2String(InputStream is){
        BufferedReader bf=new BufferedReader(new InputStreamReader(is));
        String result="";
        String line;
        try {
            while ((line = bf.readLine()) != null) {
                result+=line;
            }
            is.close();
        } catch (Exception e) {
            return "";
        }
        return result;
    }
}
