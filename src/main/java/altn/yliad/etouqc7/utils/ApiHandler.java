package altn.yliad.etouqc7.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHandler {

    //BUILD THE CONTENT API SERVICE FOR THIS BASE URL
    public static WebServices getApiService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WebServices.class);
    }
}
