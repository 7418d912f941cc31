package app.api;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.StatEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.JsonObject;

import java.util.List;

import s.d;
import s.g0.f_2;
import s.g0.o_2;
import s.g0.s_2;

public interface UserApi {

    @o_2("users/logdevice")
    d<BaseEntity> logDevice(@s.g0.a JsonObject object);

    @o_2("staff/login/pin")
    d<UserEntity> staffPinLogin(@s.g0.a JsonObject object);

    @o_2("parents/child/signout")
    d<BaseEntity> signOutChild(@s.g0.a JsonObject object);

    @o_2("users/update")
    d<BaseEntity> updateUserAccount(@s.g0.a JsonObject object);

    @f_2("staff/getall/{centreId}/{uid}/{tkn}")
    d<List<UserEntity>> getAllStaffForCentre(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @o_2("users/log")
    d<BaseEntity> logUserAction(@s.g0.a JsonObject object);

    @o_2("users/freemium/login")
    d<UserEntity> freemiumLogin(@s.g0.a JsonObject object);

    @o_2("parents/child/signin")
    d<BaseEntity> signInChild(@s.g0.a JsonObject object);

    @o_2("parents/getchildbypin")
    d<UserEntity> getChildByPin(@s.g0.a JsonObject object);

    @f_2("staff/stats/{centreId}/{uid}/{tkn}")
    d<StatEntity> getStaffStats(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @o_2("users/requestaccessv2")
    d<BaseEntity> requestAccessV2(@s.g0.a JsonObject object);
}
