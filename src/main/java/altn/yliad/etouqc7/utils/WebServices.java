/*
 * Declares a Retrofit service with five form-encoded POST endpoints, each sending a caller-built
 * map of fields and returning a Call whose response body is converted into its own pojo type.
 * Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface's implementation.
 */
package altn.yliad.etouqc7.utils;

import altn.yliad.etouqc7.pojo.Example;
import altn.yliad.etouqc7.pojo.ExampleAdmob;
import altn.yliad.etouqc7.pojo.ExampleApp;
import altn.yliad.etouqc7.pojo.ExampleUsercode;
import altn.yliad.etouqc7.pojo.HelpExample;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WebServices {

    @FormUrlEncoded
    @POST("appcontentlist")
    Call<Example> Registration(
            @FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("generalSetting")
    Call<ExampleAdmob> RegistrationAdmob(
            @FieldMap Map<String, String> parameters );

    @FormUrlEncoded
    @POST("faqs")
    Call<HelpExample> RegistrationHelp(
            @FieldMap Map<String, String> parameters
    );

    @FormUrlEncoded
    @POST("moreApp")
    Call<ExampleApp> RegistrationMoreApp(
            @FieldMap Map<String, String> parameters);


    @FormUrlEncoded
    @POST("getAppUserCode")
    Call<ExampleUsercode> RegistrationUsercode(
            @FieldMap Map<String, String> parameters
    );
}
