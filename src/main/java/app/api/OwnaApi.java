/*
 * Declares the Retrofit endpoints the app uses for most centre data, and Retrofit builds the
 * implementation at runtime. Each abstract method maps to one HTTP request: a GET whose arguments
 * fill path segments, or a POST whose only argument is a Gson JsonObject sent as the body. Most
 * GET templates carry a centre id, a user id and a token as segments, though their order varies
 * from method to method. Results come back as RxJava 3 Single or Observable, so a call adapter for
 * those types must be registered on the Retrofit builder. Relative templates resolve against the
 * base URL, while the absolute ones bypass it.
 */
package app.api;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.BranoTorEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.entity.HazardEntity;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.LibraryEntity;
import au.com.dortelio.entity.MarketEntity;
import au.com.dortelio.entity.MeetingEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.CalveLixEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit.create(OwnaApi.class) supplies the implementation. The interface keeps no state, and
 * each method call only describes a request until something subscribes to the returned stream.
 */
public interface OwnaApi {
    @GET("centre/forms/form/{centreid}/{uid}/{tkn}/{formid} ")
    Observable<List<FormBuilderEntity>> getFormDetail(
            @Path("centreid") String centreid,
            @Path("uid") String userId,
            @Path("tkn") String tkn,
            @Path("formid") String formid
    );

    /**
     * The caller must set every field the server expects on the JsonObject, because the registered
     * converter sends it as the whole request body and this interface adds nothing. The Single
     * delivers one BaseEntity, or an error such as HttpException for a non-2xx status.
     */
    @POST("boards/list/add")
    Single<BaseEntity> addBoardList(@Body JsonObject object);

    @POST("boards/cards/delete")
    Single<BaseEntity> deleteBoardCard(@Body JsonObject object);

    @POST("boards/add")
    Single<BaseEntity> addBoard(@Body JsonObject object);

    /**
     * Segments fill in declaration order. For example, centreId "12", uid "7", tkn "t",
     * attendanceDate "d", roomId "3" and tag "all" build tasks/attendances/bydate/12/7/t/d/3/all.
     */
    @GET("tasks/attendances/bydate/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}/{tag}")
    Single<List<ReportEntity>> getAttendancesByDate(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("attendanceDate") String attendanceDate,
            @Path("roomId") String roomId,
            @Path("tag") String tag
    );

    @POST("staff/messageboard/pin")
    Single<BaseEntity> pinStaffMessage(@Body JsonObject object);

    @POST("library/add")
    Single<BaseEntity> addLibraryItem(@Body JsonObject object);

    /**
     * An Observable from the Retrofit adapter emits one parsed item and then completes, or emits
     * one error. For a single request it therefore behaves like the Single-returning methods.
     */
    @POST("centre/elterex/add")
    Observable<BaseEntity> addElteRex(@Body JsonObject object);

    /**
     * This absolute URL replaces the base URL for this request only. The three arguments are
     * appended as ?bibkeys=…&jscmd=…&format=…, and a null argument leaves its parameter out. The
     * reply stays a generic JsonObject, so callers read its keys themselves.
     */
    @GET("https://openlibrary.org/api/books")
    Single<JsonObject> getOpenLibraryBooks(
            @Query("bibkeys") String bibkeys,
            @Query("jscmd") String jscmd,
            @Query("format") String format
    );

    @POST("swapshop/comments/add")
    Observable<BaseEntity> addSwapshopComment(@Body JsonObject object);

    /**
     * Even with one id as the last segment, the response is parsed as a list. Callers must
     * therefore handle an empty list or more than one entry.
     */
    @GET("tasks/injuryreport/get/{centreId}/{uid}/{tkn}/{id}")
    Single<List<InjuryEntity>> getInjuryReport(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("id") String id
    );

    @POST("boards/update")
    Single<BaseEntity> updateBoard(@Body JsonObject object);

    @GET("centre/staffmeetings/get/{centreId}/{uid}/{tkn}")
    Observable<List<MeetingEntity>> getStaffMeetings(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * This template puts uid and tkn before centreId, the reverse of most endpoints here. Callers
     * must pass the arguments in this order, or the values land in the wrong segments.
     */
    @GET("library/categories/{uid}/{tkn}/{centreId}")
    Single<List<String>> getLibraryCategories(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreId") String centreId
    );

    @GET("centre/forms/{centreid}/{uid}/{tkn}")
    Single<List<FormBuilderEntity>> getForms(
            @Path("centreid") String centreid,
            @Path("uid") String userId,
            @Path("tkn") String tkn
    );

    @POST("boards/cards/update/order")
    Single<BaseEntity> updateBoardCardOrder(@Body JsonObject object);

    /**
     * The response is parsed into MeetingEntity objects, the same type getStaffMeetings uses.
     */
    @GET("ccss/entitlements/{centreId}/{uid}/{tkn}")
    Observable<List<MeetingEntity>> getCcssEntitlements(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("tasks/temperature/add")
    Single<BaseEntity> addTemperatureRecord(@Body JsonObject object);

    /**
     * The int arguments are written as decimal text. For example, filter "all", sortBy "title",
     * limit 20 and skip 40 give library/getitems/u/t/c/all/title/20/40.
     */
    @GET("library/getitems/{uid}/{tkn}/{centreId}/{filter}/{sortBy}/{limit}/{skip}")
    Single<List<LibraryEntity>> getLibraryItems(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreId") String centreId,
            @Path("filter") String filter,
            @Path("sortBy") String sortBy,
            @Path("limit") int limit,
            @Path("skip") int skip
    );

    @POST("notifications/markread")
    Observable<BaseEntity> markNotificationRead(@Body JsonObject object);

    /**
     * The item id comes first here, ahead of uid and tkn, and no centre segment is sent.
     */
    @GET("swapshop/comments/get/{itemid}/{uid}/{tkn}/{limit}/{skip}")
    Observable<List<CommentEntity>> getSwapshopComments(
            @Path("itemid") String itemid,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("limit") int limit,
            @Path("skip") int skip
    );

    @POST("swapshop/add")
    Observable<BaseEntity> addSwapshopItem(@Body JsonObject object);

    @POST("staff/update")
    Observable<BaseEntity> updateStaff(@Body JsonObject object);

    /**
     * The room id is the last segment, after the usual centre, user and token triple.
     */
    @GET("children/today/{centreId}/{uid}/{tkn}/{roomId}")
    Observable<List<UserEntity>> getChildrenToday(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("roomId") String roomId
    );

    @GET("tasks/privatenotes/{centreId}/{uid}/{tkn}/{childId}")
    Observable<List<ReportEntity>> getPrivateNotes(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("childId") String childId
    );

    @POST("families/invite")
    Observable<BaseEntity> inviteFamily(@Body JsonObject object);

    @POST("curriculum/experience/evaluation")
    Observable<BaseEntity> addExperienceEvaluation(@Body JsonObject object);

    @GET("children/getexcursions/{centreid}/{uid}/{tkn}")
    Single<List<DiaryEntity>> getChildExcursions(
            @Path("centreid") String centreid,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("parents/details/getbychild/{childId}/{centreId}/{uid}/{tkn}")
    Single<List<UserEntity>> getParentsByChild(
            @Path("childId") String childId,
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Only the post id and centre id are sent, with no user or token segment.
     */
    @GET("media/likes/get/{postId}/{centreId}")
    Single<List<UserEntity>> getMediaLikes(
            @Path("postId") String postId,
            @Path("centreId") String centreId
    );

    @POST("swapshop/update")
    Observable<BaseEntity> updateSwapshopItem(@Body JsonObject object);

    /**
     * The date and region are the only inputs, with no centre, user or token segment.
     */
    @GET("weather/{date}/{region}")
    Single<List<InfoEntity>> getWeather(
            @Path("date") String date,
            @Path("region") String region
    );

    @POST("boards/cards/add")
    Single<BaseEntity> addBoardCard(@Body JsonObject object);

    @POST("staff/messageboard/read")
    Observable<BaseEntity> markStaffMessageRead(@Body JsonObject object);

    @GET("children/tags/{centreId}/{uid}/{tkn}")
    Single<List<ReportEntity>> getChildTags(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("boards/list/update")
    Single<BaseEntity> updateBoardList(@Body JsonObject object);

    /**
     * ResponseBody bypasses the converter and hands back the raw body. The subscriber must read
     * and close it so OkHttp can release the connection.
     */
    @GET("staff/location/{centreId}/{uid}/{tkn}")
    Single<ResponseBody> getStaffLocation(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("notifications/delete")
    Observable<BaseEntity> deleteNotification(@Body JsonObject object);

    /**
     * Like getStaffLocation, this returns the unparsed body, so the caller does the parsing and
     * closing.
     */
    @GET("children/getbyparent/{centreId}/{uid}/{tkn}")
    Single<ResponseBody> getChildrenByParent(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * This absolute URL takes no arguments and ignores the base URL. The JSON array it returns is
     * parsed into CalveLixEntity items.
     */
    @GET("http://news.example/wp-json/wp/v2/posts/")
    Observable<List<CalveLixEntity>> getCalveLixPosts();

    @GET("curriculum/get/{centreId}/{userId}/{token}/{filter}")
    Single<List<DiaryEntity>> getCurriculum(
            @Path("centreId") String centreId,
            @Path("userId") String userId,
            @Path("token") String token,
            @Path("filter") String filter
    );

    @POST("centre/staffmeetings/add")
    Observable<BaseEntity> addWelreVan(@Body JsonObject object);

    /**
     * UserApi.getAllStaffForCentre uses this same path but returns a Retrofit Call instead of an
     * Observable.
     */
    @GET("staff/getall/{centreId}/{uid}/{tkn}")
    Observable<List<UserEntity>> getAllStaff(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * No centre segment is sent. Paging uses limit and skip as decimal text, as in
     * getLibraryItems.
     */
    @GET("swapshop/all/{uid}/{tkn}/{filter}/{limit}/{skip}")
    Observable<List<MarketEntity>> getAllSwapshopItems(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("filter") String filter,
            @Path("limit") int limit,
            @Path("skip") int skip
    );

    @GET("children/getdailydiary/{centreid}/{uid}/{tkn}")
    Single<List<DiaryEntity>> getDailyDiary(
            @Path("centreid") String centreid,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * The document id sits between the centre id and the user id, unlike the centre-user-token
     * order used elsewhere.
     */
    @GET("centres/policies/{centreId}/{documentId}/{uid}/{tkn}")
    Observable<List<SettingEntity>> getCentrePolicies(
            @Path("centreId") String centreId,
            @Path("documentId") String documentId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * The query string is part of the fixed absolute URL. The reply is returned raw as
     * ResponseBody because the converter is not applied to XML.
     */
    @GET("https://www.youtube.com/feeds/videos.xml?channel_id=UCODv09pMdPgePIZ6MxMKkUw")
    Observable<ResponseBody> getYoutubeFeed();

    @POST("children/document/add")
    Single<BaseEntity> addChildDocument(@Body JsonObject object);

    @POST("users/update")
    Observable<BaseEntity> updateUser(@Body JsonObject object);

    @GET("library/getitem/{uid}/{tkn}/{centreId}/{libaryItemId}")
    Single<List<LibraryEntity>> getLibraryItem(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreId") String centreId,
            @Path("libaryItemId") String libaryItemId
    );

    @GET("tasks/attendances/byweek/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}")
    Observable<List<ReportEntity>> getAttendancesByWeek(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("attendanceDate") String attendanceDate,
            @Path("roomId") String roomId
    );

    @POST("bookings/casualday/cancel")
    Single<BaseEntity> cancelCasualDayBooking(@Body JsonObject object);

    @POST("staff/diary/add")
    Observable<BaseEntity> addDalveLix(@Body JsonObject object);

    /**
     * The parent id fills the segment where most endpoints put the user id.
     */
    @GET("bookings/children/rooms/{centreId}/{parentId}/{tkn}")
    Single<List<UserEntity>> getBookingChildRooms(
            @Path("centreId") String centreId,
            @Path("parentId") String parentId,
            @Path("tkn") String tkn
    );

    @POST("children/update")
    Observable<BaseEntity> updateChild(@Body JsonObject object);

    /**
     * A single SettingEntity is parsed here, not a list.
     */
    @GET("staff/messageboard/unread/{centreId}/{uid}/{tkn}")
    Single<SettingEntity> getUnreadStaffMessages(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("centre/staffmeetings/update")
    Observable<BaseEntity> updateWelreVan(@Body JsonObject object);

    @POST("library/borrow")
    Single<BaseEntity> borrowLibraryItem(@Body JsonObject object);

    @POST("poll/vote")
    Observable<BaseEntity> votePoll(@Body JsonObject object);

    @GET("children/branotor/{centreId}/{childId}/{uid}/{tkn}")
    Single<List<BranoTorEntity>> getBranoTor(
            @Path("centreId") String centreId,
            @Path("childId") String childId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("swapshop/get/{uid}/{tkn}/{productid}")
    Observable<List<MarketEntity>> getSwapshopItem(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("productid") String productid
    );

    @POST("staff/diary/update")
    Observable<BaseEntity> updateDalveLix(@Body JsonObject object);

    @GET("centre/elterex/get/{centreId}/{uid}/{tkn}")
    Observable<List<HazardEntity>> getElteRex(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * The status is the last segment, after the business, user and token segments.
     */
    @GET("boards/all/{businessId}/{uid}/{tkn}/{status}")
    Single<List<BoardEntity>> getAllBoards(
            @Path("businessId") String businessId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("status") String status
    );

    @POST("staff/messageboard/allread")
    Single<BaseEntity> markAllStaffMessagesRead(@Body JsonObject object);

    @POST("boards/cards/update")
    Single<BaseEntity> updateBoardCard(@Body JsonObject object);

    @POST("centre/forms/add")
    Observable<BaseEntity> addForm(@Body JsonObject object);

    /**
     * This POST is parsed into a list of GarnoToEntity rather than a BaseEntity.
     */
    @POST("children/branotor/track")
    Single<List<GarnoToEntity>> trackChildGoals(@Body JsonObject object);

    @POST("tasks/injuryreport/edit")
    Single<BaseEntity> editInjuryReport(@Body JsonObject object);

    @POST("library/like")
    Single<BaseEntity> likeLibraryItem(@Body JsonObject object);

    @POST("library/review")
    Single<BaseEntity> addReview(@Body JsonObject object);

    @POST("parents/details/update")
    Observable<BaseEntity> updateParentDetails(@Body JsonObject object);

    @GET("tasks/sleepcheckandsleeptimes/{centreId}/{uid}/{tkn}/{roomId}")
    Observable<List<ReportEntity>> getSleepChecks(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("roomId") String roomId
    );

    @POST("library/review")
    Single<BaseEntity> addLibraryReview(@Body JsonObject object);

    @GET("tasks/temperature/report/{centreId}/{uid}/{tkn}")
    Single<List<ReportEntity>> getTemperatureReport(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("tasks/temperature/delete")
    Single<BaseEntity> deleteTemperatureRecord(@Body JsonObject object);

    @GET("tasks/temperature/{centreId}/{uid}/{tkn}/{date}/{roomId}")
    Single<List<ReportEntity>> getTemperatures(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("date") String date,
            @Path("roomId") String roomId
    );

    @GET("board/get/{businessId}/{boardId}/{uid}/{tkn}/{status}")
    Single<BoardEntity> getBoard(
            @Path("businessId") String businessId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("boardId") String boardId,
            @Path("status") String status
    );

    /**
     * The loyalty reply is parsed into BaseEntity, so only the fields that type declares are
     * filled.
     */
    @GET("loyaltypoints/user/{centreId}/{uid}/{tkn}")
    Single<BaseEntity> getLoyaltyPoints(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @POST("centre/elterex/update")
    Observable<BaseEntity> updateElteRex(@Body JsonObject object);

    @POST("staff/messageboard/update")
    Observable<BaseEntity> updateStaffMessage(@Body JsonObject object);

    /**
     * The staff id comes between the centre id and the user id. Even so, the result is parsed as a
     * list.
     */
    @GET("staff/get/{centreId}/{staffId}/{uid}/{tkn}")
    Observable<List<UserEntity>> getStaff(
            @Path("centreId") String centreId,
            @Path("staffId") String staffId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * Like trackChildGoals, this POST returns the parsed list of GarnoToEntity.
     */
    @POST("children/goals")
    Single<List<GarnoToEntity>> saveChildGoals(@Body JsonObject object);

    /**
     * One ChildDetailEntity is emitted per request, built from the child id and date segments.
     */
    @GET("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    Observable<ChildDetailEntity> getChildDailyStats(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("childId") String childId,
            @Path("date") String date
    );

    /**
     * The excursion id sits second, before uid and tkn. The response is a list even though one id
     * is given.
     */
    @GET("children/getexcursion/{centreid}/{excursionId}/{uid}/{tkn}")
    Observable<List<DiaryEntity>> getChildExcursion(
            @Path("centreid") String centreid,
            @Path("excursionId") String excursionId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * The reply is parsed as a list of RoomEntity.
     */
    @GET("staff/dataforleftmenu/{centreId}/{uid}/{tkn}")
    Single<List<RoomEntity>> getStaffLeftMenuRooms(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    @GET("visitors/regular/get/{centreid}/{uid}/{tkn}")
    Observable<List<UserEntity>> getRegularVisitors(
            @Path("centreid") String centreid,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );

    /**
     * This uses the common centreId, uid, tkn order and emits the whole parsed list at once.
     */
    @GET("parents/details/get/{centreId}/{uid}/{tkn}")
    Observable<List<UserEntity>> getParentDetails(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn
    );
}
