/*
 * Holds an HTML form's action URL, method and ordered name and value pairs, built either from
 * parsed tags or from JSON. getJsonObject writes the same three keys the JSON constructor reads,
 * and writeToParcel writes fields in the order the Parcel constructor reads them back. Pairs sit
 * in a list, so duplicate names and their order are kept.
 */
package com.velsatec.craigslist.DataModel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Pair;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HtmlForm implements Parcelable {

    private URL actionUrl;
    private HtmlFormMethod method;
    /**
     * Values are declared as Object, but JSON and parcel output cast each one to String, so any
     * other value type throws ClassCastException there.
     */
    private List<Pair<String, Object>> inputs;

    public URL getActionUrl() { return actionUrl; }
    public void setActionUrl(URL v) { actionUrl = v; }
    public HtmlFormMethod getMethod() { return method; }
    public void setMethod(HtmlFormMethod v) { method = v; }
    public List<Pair<String, Object>> getInputs() { return inputs; }
    public void setInputs(List<Pair<String, Object>> v) { inputs = v; }

    public HtmlForm(URL actionUrl, HtmlFormMethod method, List<HtmlTag> inputElement) {
        this.actionUrl = actionUrl;
        this.method = method;
        this.inputs = new ArrayList<Pair<String, Object>>();
        for(HtmlTag element : inputElement) {
            Pair<String, Object> keyValue = new Pair<String, Object>(element.getName(), element.getValue());
            inputs.add(keyValue);
        }
    }

    /**
     * Throws MalformedURLException for a bad actionUrl and JSONException when a key is missing;
     * HtmlFormMethod upper-cases the method, so "post" becomes "POST".
     */
    public HtmlForm (JSONObject directionsData) throws MalformedURLException, JSONException {
        this.actionUrl = new URL(directionsData.getString("actionUrl"));
        this.method = new HtmlFormMethod(directionsData.getString("method"));

        JSONArray array = directionsData.getJSONArray("inputs");
        inputs = new ArrayList<Pair<String, Object>>();
        for(int i = 0; i < array.length(); i++) {
            HtmlTag inputData = new HtmlTag(array.getJSONObject(i));
            Pair<String, Object> input = new Pair<String, Object>(inputData.getName(), inputData.getValue());
            inputs.add(input);
        }
    }

    public JSONObject getJsonObject() throws JSONException {
        JSONObject directionsData = new JSONObject();
        directionsData.put("actionUrl", getActionUrl().toString());
        directionsData.put("method", method.getMethod());

        JSONArray inputData = new JSONArray();
        for(int i = 0; i < inputs.size(); i++) {
            inputData.put(i, new HtmlTag(inputs.get(i).first, (String)inputs.get(i).second).getJsonObject());
        }
        directionsData.put("inputs", inputData);
        return directionsData;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // URL is Serializable, so it is written whole; the write order here must match the Parcel
        // constructor's read order.
        out.writeSerializable(this.actionUrl);
        out.writeParcelable(this.method, flags);

        // Inputs are split into two parallel lists, keys and values, and rejoined by index when
        // read.
        List<String> keys = StreamSupport.stream(getInputs()).map(p -> p.first).collect(Collectors.toList());
        List<String> values = StreamSupport.stream(getInputs()).map(p -> (String) p.second).collect(Collectors.toList());
        out.writeList(keys);
        out.writeList(values);
    }
    public static final Parcelable.Creator<HtmlForm> CREATOR = new Parcelable.Creator<HtmlForm>() {
        public HtmlForm createFromParcel(Parcel in) {
            return new HtmlForm(in);
        }

        public HtmlForm[] newArray(int size) {
            return new HtmlForm[size];
        }
    };
    protected HtmlForm(Parcel in) {
        this.actionUrl = (URL) in.readSerializable();
        this.method = in.readParcelable(HtmlFormMethod.class.getClassLoader());

        List<String> keys = new ArrayList<String>();
        List<String> values = new ArrayList<String>();
        in.readList(keys, String.class.getClassLoader());
        in.readList(values, String.class.getClassLoader());
        inputs = new ArrayList<Pair<String, Object>>();
        // Loops by key count, relying on both lists having been written from the same inputs and
        // so having equal length.
        for(int i = 0; i < keys.size(); i++) {
            getInputs().add(new Pair<String, Object>(keys.get(i), values.get(i)));
        }
    }
}
