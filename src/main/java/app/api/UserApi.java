/*
 * Declares the account, login and child sign-in endpoints as Retrofit Call methods, which need no
 * extra call adapter. Each returned Call runs once, either blocking through execute() or
 * asynchronously through enqueue(), and clone() gives a fresh copy for a retry.
 */
package app.api;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.StatEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserApi {

    /**
     * A non-2xx reply does not throw. Instead it yields a Response whose isSuccessful() is false
     * and whose body() is null.
     */
    @POST("users/login")
    Call<UserEntity> login(@Body JsonObject object);

    @POST("users/resetpassword")
    Call<BaseEntity> resetPassword(@Body JsonObject object);

    @POST("users/logdevice")
    Call<BaseEntity> logDevice(@Body JsonObject object);

    @POST("staff/login/pin")
    Call<UserEntity> staffPinLogin(@Body JsonObject object);

    @POST("parents/child/signout")
    Call<BaseEntity> signOutChild(@Body JsonObject object);

    @POST("users/update")
    Call<BaseEntity> updateUserAccount(@Body JsonObject object);

    /**
     * This is the same path as OwnaApi.getAllStaff, but it returns a Call instead of an
     * Observable.
     */
    @GET("staff/getall/{centreId}/{uid}/{tkn}")
    Call<List<UserEntity>> getAllStaffForCentre(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("users/log")
    Call<BaseEntity> logUserAction(@Body JsonObject object);

    @POST("users/freemium/login")
    Call<UserEntity> freemiumLogin(@Body JsonObject object);

    @POST("parents/child/signin")
    Call<BaseEntity> signInChild(@Body JsonObject object);

    @POST("parents/getchildbypin")
    Call<UserEntity> getChildByPin(@Body JsonObject object);

    /**
     * The staff stats reply is parsed into a single StatEntity.
     */
    @GET("staff/stats/{centreId}/{uid}/{tkn}")
    Call<StatEntity> getStaffStats(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("users/requestaccessv2")
    Call<BaseEntity> requestAccessV2(@Body JsonObject object);
}
