/*
 * Declares the HTTP endpoints a client uses for centres, children, staff, bookings, media posts,
 * tasks and notifications, as a Retrofit interface that Retrofit implements at runtime. Most reads
 * are GETs that put the centre id, user id and token into the URL path. Most writes are POSTs that
 * send a Gson JsonObject as the body and read a BaseEntity back. Replies take three forms: a Call
 * whose body the converter maps onto an entity type, a Call<ResponseBody> that the caller parses
 * itself, and an Observable for two booking lists. The interface holds no state, so each returned
 * Call or Observable stands alone and needs no particular order of calls.
 */
package app.api;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.entity.CasualEntity;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.entity.ConfigEntity;
import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.EvacuationEntity;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.MedicationEntity;
import au.com.dortelio.entity.SytalioChangePopupEntity;
import au.com.dortelio.entity.NotificationEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.entity.QipEntity;
import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UploadTagEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit.create builds the implementation from these annotations. Every path here lacks a
 * leading slash, so each one resolves relative to the base URL configured on the Retrofit
 * instance, and that base URL must end with "/" or the builder rejects it.
 */
public interface ApiService {

    @GET("timeline/getcollage/{centreid}/{uid}/{tkn}/{limit}/{skip}")
    Call<List<MediaEntity>> getTimelineCollage(@Path("uid") String userId,
                                               @Path("tkn") String token,
                                               @Path("centreid") String centreId,
                                               @Path("limit") int limit,
                                               @Path("skip") int skip);

    @GET("tasks/injuryreport/child/{centreId}/{uid}/{tkn}/{childId}")
    Call<List<InjuryEntity>> getChildInjuryReports(@Path("centreId") String centreId,
                                                   @Path("uid") String userId,
                                                   @Path("tkn") String token,
                                                   @Path("childId") String childId);

    /**
     * Both filter and weekStarting go into the path exactly as given, because this interface does
     * no date formatting; the caller must already hold the string form the server expects.
     */
    @GET("bookings/vacancy/{centreId}/{uid}/{tkn}/{filter}/{weekStarting}")
    Call<List<DayAvailabilityEntity>> getVacancies(@Path("centreId") String centreId,
                                                   @Path("uid") String userId,
                                                   @Path("tkn") String token,
                                                   @Path("filter") String filter,
                                                   @Path("weekStarting") String date);

    /**
     * Reads UserEntity rows for one room from the tasks/nappychanges path. With a Call, a non-2xx
     * reply does not throw: Response.isSuccessful() is false and body() is null, so callers must
     * check both before reading the list.
     */
    @GET("tasks/nappychanges/{centreId}/{uid}/{tkn}/{roomId}")
    Call<List<UserEntity>> getSytalioChanges(@Path("centreId") String centreId,
                                           @Path("uid") String userId,
                                           @Path("tkn") String token,
                                           @Path("roomId") String roomId);

    @GET("tasks/centresincidentreports/{centreId}/{uid}/{tkn}/{status}")
    Call<List<InjuryEntity>> getCentreIncidentReports(@Path("centreId") String centreId,
                                                      @Path("uid") String userId,
                                                      @Path("tkn") String token,
                                                      @Path("status") String status);

    /**
     * Like the other POSTs here, the JsonObject is written as the request body by the converter
     * registered on the Retrofit instance. Nothing checks which keys the object holds, so a
     * missing field shows up only in the server's BaseEntity reply.
     */
    @POST("tasks/attendances/update")
    Call<BaseEntity> updateAttendance(@Body JsonObject jsonObject);

    @GET("centres/qip/{centreid}/{uid}/{tkn}")
    Call<QipEntity> getQip(@Path("centreid") String centreId,
                           @Path("uid") String userId,
                           @Path("tkn") String token);

    /**
     * The path holds only the centre id, with no user id or token segment, unlike most reads in
     * this interface.
     */
    @GET("media/checklimit/{centreid}")
    Call<BaseEntity> checkMediaLimit(@Path("centreid") String centreId);

    @POST("bookings/casualday")
    Call<BaseEntity> addCasualDay(@Body JsonObject jsonObject);

    @POST("centres/qip/update")
    Call<BaseEntity> updateQip(@Body JsonObject jsonObject);

    @POST("tasks/injuryreport/update")
    Call<BaseEntity> updateInjuryReport(@Body JsonObject jsonObject);

    @GET("tasks/injuryreport/view/{centreId}/{uid}/{tkn}/{id}")
    Call<BaseEntity> viewInjuryReport(@Path("centreId") String centreId, @Path("uid") String userId,
                                      @Path("tkn") String token, @Path("id") String injuryId);

    @GET("events/getbyid/{centreid}/{uid}/{tkn}/{eventid}")
    Call<List<CalendarEntity>> getEventById(@Path("centreid") String centreId,
                                            @Path("uid") String userId,
                                            @Path("tkn") String token,
                                            @Path("eventid") String eventId);

    /**
     * getCentreConfig and getCentreInfo (below) request the same centres/get/{centreId} URL. They
     * differ only in the element type the converter maps the JSON array onto, ConfigEntity here
     * and InfoEntity there, so a change to that endpoint's reply affects both.
     */
    @GET("centres/get/{centreId}")
    Call<List<ConfigEntity>> getCentreConfig(@Path("centreId") String id);

    @GET("children/medication/{centreid}/{uid}/{tkn}/{childId}")
    Call<List<MedicationEntity>> getChildMedication(@Path("centreid") String centreID,
                                                    @Path("uid") String userId,
                                                    @Path("tkn") String token,
                                                    @Path("childId") String childId);

    @POST("children/handover/add")
    Call<BaseEntity> addChildHandover(@Body JsonObject jsonObject);

    /**
     * An Observable return needs an RxJava 3 call adapter factory on the Retrofit instance;
     * without one, Retrofit rejects the method. The Observable is cold, so each subscribe sends a
     * fresh request. A non-2xx reply arrives as an HttpException through onError, not as a null
     * body.
     */
    @GET("bookings/waitlist/{centreId}/{uid}/{tkn}")
    Observable<List<CasualEntity>> getWaitlist(@Path("centreId") String centreId,
                                              @Path("uid") String userId,
                                              @Path("tkn") String token);

    @POST("staff/status/update")
    Call<BaseEntity> updateStaffStatus(@Body JsonObject jsonBody);

    @GET("children/get/{centreId}/{uid}/{tkn}")
    Call<List<UserEntity>> getChildren(@Path("centreId") String centreID,
                                       @Path("uid") String userId,
                                       @Path("tkn") String token);

    @POST("centres/policies/feedback")
    Call<BaseEntity> addPolicyFeedback(@Body JsonObject jsonBody);

    @POST("media/comments")
    Call<BaseEntity> addMediaComment(@Body JsonObject jsonBody);

    /**
     * ResponseBody skips the converter and gives the raw reply, which can be read only once and
     * must be closed after reading to release the connection.
     * getMessageBoard("c","u","t",10,0,"f") requests staff/messageboard/c/u/t/10/0/f.
     */
    @GET("staff/messageboard/{centreId}/{uid}/{tkn}/{limit}/{skip}/{filter}")
    Call<ResponseBody> getMessageBoard(@Path("centreId") String centreId,
                                       @Path("uid") String userId,
                                       @Path("tkn") String token,
                                       @Path("limit") int limit,
                                       @Path("skip") int skip,
                                       @Path("filter") String filter);

    /**
     * This POST returns a list of MediaEntity rather than BaseEntity, so its reply is parsed as
     * posts, not as a status object.
     */
    @POST("posts/related")
    Call<List<MediaEntity>> getRelatedPosts(@Body JsonObject jsonObject);

    @POST("staff/messageboard/like")
    Call<BaseEntity> likeMessageBoardPost(@Body JsonObject jsonObject);

    /**
     * The first segment is a path variable too, so this one method reaches different timeline
     * endpoints depending on API_type. getTimeline("x","u","t","c","f",10,0) requests
     * timeline/x/c/u/t/f/10/0. Because the value is encoded, API_type cannot add segments of its
     * own.
     */
    @GET("timeline/{apitType}/{centreid}/{uid}/{tkn}/{filterby}/{limit}/{skip}")
    Call<ResponseBody> getTimeline(@Path("apitType") String API_type,
                                   @Path("uid") String userId,
                                   @Path("tkn") String token,
                                   @Path("centreid") String centreId,
                                   @Path("filterby") String filterBy,
                                   @Path("limit") int limit,
                                   @Path("skip") int skip);

    @GET("media/nottagged/{centreId}/{uid}/{tkn}")
    Call<List<UserEntity>> getUntaggedMedia(@Path("centreId") String centreId,
                                            @Path("uid") String userId,
                                            @Path("tkn") String token);

    @GET("staff/timesheet/{centreId}/{uid}/{tkn}/{startDate}")
    Call<ResponseBody> getTimesheet(@Path("centreId") String centreId,
                                    @Path("uid") String userId,
                                    @Path("tkn") String token,
                                    @Path("startDate") String startDate);

    @GET("staff/roster/{centreId}/{uid}/{tkn}/{weekStarting}")
    Call<List<RosterEntity>> getStaffRoster(@Path("centreId") String centreId,
                                            @Path("uid") String userId,
                                            @Path("tkn") String token,
                                            @Path("weekStarting") String weekStarting);

    /**
     * In this URL, uid and tkn come before centreId, the reverse of most reads here; the parameter
     * order follows the template.
     */
    @GET("staff/responsibleperson/{uid}/{tkn}/{centreId}")
    Call<ResponseBody> getResponsiblePerson(@Path("uid") String userId,
                                            @Path("tkn") String token,
                                            @Path("centreId") String centreId);

    /**
     * Neither this update nor the matching delete below has a path variable, so the record each
     * acts on is chosen by the body content alone.
     */
    @POST("tasks/nappychanges/update")
    Call<BaseEntity> updateSytalioChange(@Body JsonObject jsonObject);

    @GET("centres/evacuation/{centreid}/{uid}/{tkn}")
    Call<EvacuationEntity> getEvacuation(@Path("centreid") String centreId,
                                         @Path("uid") String userId,
                                         @Path("tkn") String token);

    @GET("events/getpdf/{centreid}/{uid}/{tkn}")
    Call<List<CalendarEntity>> getEventPdfs(@Path("centreid") String centreId,
                                            @Path("uid") String userId,
                                            @Path("tkn") String token);

    @POST("tasks/privatenotes/add")
    Call<BaseEntity> addPrivateNote(@Body JsonObject jsonObject);

    @POST("parents/device/signout")
    Call<BaseEntity> signOutParentDevice(@Body JsonObject jsonObject);

    /**
     * The template starts with postId although it is the last parameter.
     * getMediaDetails("u","t","c","p") requests media/getdetails/p/c/u/t.
     */
    @GET("media/getdetails/{postId}/{centreid}/{uid}/{tkn}")
    Call<MediaEntity> getMediaDetails(@Path("uid") String userId,
                                      @Path("tkn") String token,
                                      @Path("centreid") String centreId,
                                      @Path("postId") String postId);


    @GET("centres/policies/{centreId}/{uid}/{tkn}")
    Call<List<SettingEntity>> getPolicies(@Path("centreId") String centreId,
                                          @Path("uid") String userId,
                                          @Path("tkn") String token);

    @GET("staff/reflections/get/{centreId}/{uid}/{tkn}")
    Call<List<ReflectionEntity>> getReflections(@Path("centreId") String centreId,
                                                @Path("uid") String userId,
                                                @Path("tkn") String token);

    @GET("tasks/checklisttype/{centreId}/{uid}/{tkn}/{reportDate}")
    Call<List<ChecklistEntity>> getChecklistsByType(@Path("centreId") String centreId,
                                                    @Path("uid") String userId,
                                                    @Path("tkn") String token,
                                                    @Path("reportDate") String reportDate);

    /**
     * The reply is parsed as a MediaEntity, not a BaseEntity, so callers receive a media item from
     * this like action.
     */
    @POST("media/activity/like")
    Call<MediaEntity> likeMediaActivity(@Body JsonObject jsonObject);

    /**
     * year and month are Strings placed in the path as given, with no padding, so "3" and "03"
     * produce different URLs.
     */
    @GET("events/get/{year}/{month}/{centreid}/{uid}/{tkn}")
    Call<ResponseBody> getCalendarEvents(@Path("year") String year,
                                         @Path("month") String month,
                                         @Path("centreid") String centreId,
                                         @Path("uid") String userId,
                                         @Path("tkn") String token);

    @POST("centres/evacuation/update")
    Call<BaseEntity> updateEvacuation(@Body JsonObject jsonObject);

    /**
     * The trailing slash is kept, so the request goes to bookings/waitlist/ with a final slash.
     * This is a different URL from the waitlist/add POST and from the bookings/waitlist GET above.
     */
    @POST("bookings/waitlist/")
    Call<BaseEntity> addBookingWaitlist(@Body JsonObject jsonObject);

    /**
     * The same rules as getWaitlist apply: an RxJava 3 adapter is needed, each subscribe sends a
     * new request, and HTTP errors arrive through onError.
     */
    @GET("bookings/booked/{centreId}/{uid}/{tkn}")
    Observable<List<CasualEntity>> getBookedCasual(@Path("centreId") String centreId,
                                                  @Path("uid") String userId,
                                                  @Path("tkn") String token);

    @POST("curriculum/updatefamilyfeedback")
    Call<BaseEntity> updateFamilyFeedback(@Body JsonObject jsonObject);

    @POST("tasks/nappychanges/delete")
    Call<BaseEntity> deleteSytalioChange(@Body JsonObject jsonObject);

    @POST("children/nonattendance")
    Call<BaseEntity> addNonAttendance(@Body JsonObject jsonObject);

    @POST("curriculum/updatecompleted")
    Call<BaseEntity> updateCurriculumCompleted(@Body JsonObject jsonObject);

    @POST("tasks/bottles/receipt")
    Call<BaseEntity> addBelviRen(@Body JsonObject jsonObject);

    @POST("tasks/checklist/update")
    Call<BaseEntity> updateChecklist(@Body JsonObject jsonObject);

    /**
     * filterBy fills {filter} and reportDate fills {date}. Binding uses the annotation strings, so
     * renaming the Java parameters is harmless, but each annotation string must match its template
     * name.
     */
    @GET("tasks/checklistbydate/{centreId}/{uid}/{tkn}/{filter}/{date}")
    Call<List<ChecklistEntity>> getChecklistsByDate(@Path("centreId") String centreId,
                                                    @Path("uid") String userId,
                                                    @Path("tkn") String token,
                                                    @Path("filter") String filterBy,
                                                    @Path("date") String reportDate);

    @POST("children/attendance/update")
    Call<BaseEntity> updateChildAttendance(@Body JsonObject jsonObject);

    @POST("children/belvelix/add")
    Call<BaseEntity> addBelvelix(@Body JsonObject jsonObject);

    @POST("tasks/sunscreen/delete")
    Call<BaseEntity> deleteSunscreen(@Body JsonObject jsonObject);

    @POST("media/post/delete")
    Call<BaseEntity> deletePost(@Body JsonObject jsonObject);

    @GET("tasks/sunscreen/report/{centreId}/{uid}/{tkn}")
    Call<List<ReportEntity>> getSunscreenReports(@Path("centreId") String centreId,
                                                 @Path("uid") String userId,
                                                 @Path("tkn") String token);

    @GET("tasks/sunscreen/{centreId}/{uid}/{tkn}/{roomId}")
    Call<List<ReportEntity>> getSunscreens(@Path("centreId") String centreId,
                                           @Path("uid") String userId,
                                           @Path("tkn") String token,
                                           @Path("roomId") String roomId);

    @GET("curriculum/getdetails/{centreId}/{userId}/{token}/{programId}")
    Call<List<ProgramEntity>> getProgramDetails(@Path("centreId") String centreId,
                                                @Path("userId") String userId,
                                                @Path("token") String token,
                                                @Path("programId") String programId);

    /**
     * children/dailystats is shared by this raw read, getSytalioChangePopup and getChildDetail.
     * All three send the same GET and differ only in how the reply is read.
     */
    @GET("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    Call<ResponseBody> getChildDailyStats(@Path("centreId") String centreId,
                                          @Path("uid") String userId,
                                          @Path("tkn") String token,
                                          @Path("childId") String childId,
                                          @Path("date") String date);

    @GET("children/tags/{centreId}/{uid}/{tkn}")
    Call<ResponseBody> getChildTags(@Path("centreId") String centreId,
                                    @Path("uid") String userId,
                                    @Path("tkn") String token);

    @POST("events/rsvp")
    Call<BaseEntity> addEventRsvp(@Body JsonObject jsonObject);

    /**
     * notificationType comes before the two paging ints; getNotifications("c","u","t","n",10,0)
     * requests notifications/get/c/u/t/n/10/0.
     */
    @GET("notifications/get/{centreid}/{uid}/{tkn}/{notificationType}/{limit}/{skip}")
    Call<ResponseBody> getNotifications(@Path("centreid") String centreId,
                                        @Path("uid") String userId,
                                        @Path("tkn") String token,
                                        @Path("notificationType") String notificationType,
                                        @Path("limit") int limit,
                                        @Path("skip") int skip);

    @GET("staff/location/{centreId}/{uid}/{tkn}")
    Call<List<UserEntity>> getStaffLocations(@Path("centreId") String centreId,
                                             @Path("uid") String userId,
                                             @Path("tkn") String token);

    @POST("children/medication/add")
    Call<BaseEntity> addChildMedication(@Body JsonObject jsonObject);

    /**
     * The last segment is a room name, not a room id, so names with spaces are percent-encoded as
     * %20 in the request.
     */
    @GET("tasks/nappychangestoday/{centreId}/{uid}/{tkn}/{roomName}")
    Call<List<ReportEntity>> getSytalioChangesToday(@Path("centreId") String centreId,
                                                  @Path("uid") String userId,
                                                  @Path("tkn") String token,
                                                  @Path("roomName") String roomName);

    @GET("children/getbyparent/{centreId}/{uid}/{tkn}")
    Call<List<UserEntity>> getChildrenByParent(@Path("centreId") String centreID,
                                               @Path("uid") String userId,
                                               @Path("tkn") String token);

    @POST("visitors/log")
    Call<BaseEntity> logVisitor(@Body JsonObject jsonObject);

    /**
     * The placeholder is spelled {CentreId} with a capital C. Matching is case-sensitive, so the
     * annotation must keep that capital. No user id or token is sent.
     */
    @GET("centres/weather/{CentreId}/{location}")
    Call<List<InfoEntity>> getWeather(@Path("CentreId") String centreId,
                                      @Path("location") String location);

    @GET("curriculum/get/{centreId}/{userId}/{token}/{filter}")
    Call<List<DiaryEntity>> getDiary(@Path("centreId") String centreId,
                                     @Path("userId") String userId,
                                     @Path("token") String token,
                                     @Path("filter") String filter);

    @POST("staff/checkinout/pin")
    Call<BaseEntity> checkInOutByPin(@Body JsonObject jsonObject);

    @POST("tasks/sunscreen/update")
    Call<BaseEntity> updateSunscreen(@Body JsonObject jsonObject);

    @GET("media/getrelatedposts/{postId}/{centreid}/{uid}/{tkn}")
    Call<BaseEntity> getMediaRelatedPosts(@Path("postId") String postId,
                                          @Path("centreid") String centreId,
                                          @Path("uid") String userId,
                                          @Path("tkn") String token);

    @POST("notifications/post/mute")
    Call<BaseEntity> muteNotifications(@Body JsonObject jsonObject);

    /**
     * The signature lists token before userId, but binding is by name: getDailyDiary("c","t","u")
     * requests children/getdailydiary/c/u/t. Because both are Strings, swapping the arguments at a
     * call site compiles and sends the token in the user id position.
     */
    @GET("children/getdailydiary/{centreid}/{uid}/{tkn}")
    Call<List<DiaryEntity>> getDailyDiary(@Path("centreid") String centreId,
                                          @Path("tkn") String token,
                                          @Path("uid") String userId);

    @GET("tasks/allergies/{centreId}/{uid}/{tkn}")
    Call<List<UserEntity>> getAllergies(@Path("centreId") String centreId,
                                        @Path("uid") String userId,
                                        @Path("tkn") String token);

    /**
     * Only uid and tkn are sent, with no centre id segment.
     */
    @GET("children/getcheckin/{uid}/{tkn}")
    Call<List<UserEntity>> getCheckedInChildren(@Path("uid") String userId,
                                                @Path("tkn") String token);

    @POST("staff/documents/acknowledge")
    Call<BaseEntity> acknowledgeStaffDocument(@Body JsonObject jsonObject);

    @POST("tasks/attendances/revert")
    Call<BaseEntity> revertAttendance(@Body JsonObject jsonObject);

    @POST("staff/reflection/update")
    Call<BaseEntity> updateStaffReflection(@Body JsonObject jsonObject);

    @POST("media/comments/delete")
    Call<BaseEntity> deleteMediaComment(@Body JsonObject jsonObject);

    @GET("centres/usefulwebsites/{centreId}/{uid}/{tkn}")
    Call<List<SettingEntity>> getUsefulWebsites(@Path("centreId") String centreId,
                                                @Path("uid") String userId,
                                                @Path("tkn") String token);

    @GET("staff/diary/{centreId}/{uid}/{tkn}")
    Call<ResponseBody> getDalveLix(@Path("centreId") String centreId,
                                     @Path("uid") String userId,
                                     @Path("tkn") String token);

    @POST("centre/documents/acknowledge")
    Call<BaseEntity> acknowledgeCentreDocument(@Body JsonObject jsonObject);

    @POST("media/post/pin")
    Call<BaseEntity> pinMediaPost(@Body JsonObject jsonObject);

    /**
     * {staffId} is filled from the parameter named id. No uid segment is sent, and the token sits
     * between the staff id and the centre id.
     */
    @GET("staff/centrestatus/{staffId}/{tkn}/{centreId}")
    Call<BaseEntity> getCentreStatus(@Path("staffId") String id,
                                     @Path("tkn") String token,
                                     @Path("centreId") String centreId);

    @GET("centres/welterex/get/{centreid}/{uid}/{tkn}")
    Call<InfoEntity> getWelterex(@Path("centreid") String centreId,
                                    @Path("uid") String userId,
                                    @Path("tkn") String token);

    @GET("staff/documents/{centreId}/{uid}/{tkn}")
    Call<List<SettingEntity>> getStaffDocuments(@Path("centreId") String centreId,
                                                @Path("uid") String userId,
                                                @Path("tkn") String token);

    @POST("waitlist/add")
    Call<BaseEntity> addWaitlistEntry(@Body JsonObject jsonObject);

    @GET("children/goals/{centreId}/{uid}/{tkn}/{childId}")
    Call<List<GarnoToEntity>> getChildGoals(@Path("centreId") String centreId,
                                              @Path("uid") String userId,
                                              @Path("tkn") String token,
                                              @Path("childId") String childId);

    @POST("media/post/update")
    Call<BaseEntity> updatePost(@Body JsonObject jsonObject);

    /**
     * The search text is sent as a single encoded path segment: spaces become %20 and "/" becomes
     * %2F, so the input cannot split into extra segments.
     */
    @GET("children/search/{centreId}/{uid}/{tkn}/{searchfor}")
    Call<ResponseBody> searchChildren(@Path("centreId") String centreId,
                                      @Path("uid") String userId,
                                      @Path("tkn") String token,
                                      @Path("searchfor") String searchFor);

    @POST("children/excursions/update")
    Call<BaseEntity> updateExcursion(@Body JsonObject jsonObject);

    @POST("tasks/dailyinformationv3/update")
    Call<BaseEntity> updateDailyInformation(@Body JsonObject jsonObject);

    @POST("media/activity/track")
    Call<BaseEntity> trackMediaActivity(@Body JsonObject jsonObject);

    @GET("tasks/gettags/{centreId}/{uid}/{tkn}")
    Call<UploadTagEntity> getUploadTags(@Path("centreId") String centreId,
                                        @Path("uid") String userId,
                                        @Path("tkn") String token);

    /**
     * Unlike getNotifications, this method has no type segment and its reply is mapped onto
     * NotificationEntity objects instead of a raw body.
     */
    @GET("notifications/staff/{centreid}/{uid}/{tkn}/{limit}/{skip}")
    Call<List<NotificationEntity>> getStaffNotifications(@Path("centreid") String centreId,
                                                         @Path("uid") String userId,
                                                         @Path("tkn") String token,
                                                         @Path("limit") int limit,
                                                         @Path("skip") int skip);

    /**
     * This is the same URL as getChildDailyStats; here the converter maps the reply onto a
     * SytalioChangePopupEntity.
     */
    @GET("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    Call<SytalioChangePopupEntity> getSytalioChangePopup(@Path("centreId") String centreId,
                                                     @Path("uid") String userId,
                                                     @Path("tkn") String token,
                                                     @Path("childId") String childId,
                                                     @Path("date") String date);

    @POST("parents/device/signin")
    Call<BaseEntity> signInParentDevice(@Body JsonObject jsonObject);

    @POST("media/activity/likecomment")
    Call<BaseEntity> likeMediaComment(@Body JsonObject jsonObject);

    @POST("centres/qip/feedback")
    Call<BaseEntity> addQipFeedback(@Body JsonObject jsonObject);

    @POST("centres/welterex/add")
    Call<BaseEntity> addWelterex(@Body JsonObject jsonObject);

    @GET("tasks/getcustomtags/{centreId}/{uid}/{tkn}")
    Call<List<OutcomeEntity>> getCustomTags(@Path("centreId") String centreId,
                                            @Path("uid") String userId,
                                            @Path("tkn") String token);

    @POST("staff/documents/feedback")
    Call<BaseEntity> addStaffDocumentFeedback(@Body JsonObject jsonObject);

    /**
     * This is the same request as getCentreConfig above, with the array mapped onto InfoEntity
     * instead.
     */
    @GET("centres/get/{centreId}")
    Call<List<InfoEntity>> getCentreInfo(@Path("centreId") String centreId);

    @POST("staff/children/checkin")
    Call<BaseEntity> checkInChildByStaff(@Body JsonObject jsonObject);

    /**
     * Here roomId sits between centreId and uid, whereas in the sunscreen read it is the final
     * segment.
     */
    @GET("tasks/bottles/{centreId}/{roomId}/{uid}/{tkn}")
    Call<ResponseBody> getBottleReports(@Path("centreId") String centreId,
                                        @Path("roomId") String roomId,
                                        @Path("uid") String userId,
                                        @Path("tkn") String token);

    @POST("tasks/bottles/delete")
    Call<BaseEntity> deleteBottle(@Body JsonObject jsonObject);

    @GET("staff/personaldocuments/{centreId}/{uid}/{tkn}")
    Call<List<SettingEntity>> getPersonalDocuments(@Path("centreId") String centreId,
                                                   @Path("uid") String userId,
                                                   @Path("tkn") String token);

    @POST("children/medication/update/{id}")
    Call<BaseEntity> updateChildMedication(@Body JsonObject jsonObject,
                                           @Path("id") String id);

    /**
     * The converter maps a JSON array of strings onto List<String>. childId comes before uid in
     * this URL.
     */
    @GET("children/devmilestones/{centreId}/{childId}/{uid}/{tkn}")
    Call<List<String>> getDevMilestones(@Path("centreId") String centreId,
                                        @Path("childId") String childId,
                                        @Path("uid") String userId,
                                        @Path("tkn") String token);

    @GET("children/documents/{centreId}/{childId}/{uid}/{tkn}")
    Call<List<InfoEntity>> getChildDocuments(@Path("centreId") String centreId,
                                             @Path("childId") String childId,
                                             @Path("uid") String userId,
                                             @Path("tkn") String token);

    @GET("centres/rooms/{centreId}/{uid}/{tkn}")
    Call<ResponseBody> getRooms(@Path("centreId") String centreId,
                                @Path("uid") String userId,
                                @Path("tkn") String token);

    @POST("tasks/sleepcheck/deletev2")
    Call<BaseEntity> deleteSleepCheck(@Body JsonObject jsonObject);

    @GET("tasks/dailyinformationbyroom/{centreId}/{roomId}/{uid}/{tkn}")
    Call<ResponseBody> getDailyInformationByRoom(@Path("centreId") String centreId,
                                                 @Path("roomId") String roomId,
                                                 @Path("uid") String userId,
                                                 @Path("tkn") String token);

    @POST("tasks/sleepcheck/updatev2")
    Call<BaseEntity> updateSleepCheck(@Body JsonObject jsonObject);

    @POST("staff/messageboard/delete")
    Call<BaseEntity> deleteMessageBoardPost(@Body JsonObject jsonObject);

    @GET("visitors/get/{centreid}/{uid}/{tkn}")
    Call<List<UserEntity>> getVisitors(@Path("centreid") String centreId,
                                       @Path("uid") String userId,
                                       @Path("tkn") String token);

    @POST("tasks/injuryreport/add")
    Call<BaseEntity> addInjuryReport(@Body JsonObject jsonObject);

    @POST("tasks/notes/add")
    Call<BaseEntity> addNote(@Body JsonObject jsonObject);

    @POST("staff/personaldocuments/add")
    Call<BaseEntity> addPersonalDocument(@Body JsonObject jsonObject);

    @POST("newsletter/track")
    Call<BaseEntity> trackNewsletter(@Body JsonObject jsonObject);

    @POST("staff/checkinout/admin")
    Call<BaseEntity> adminCheckInOut(@Body JsonObject jsonObject);

    @POST("staff/messageboard/comment")
    Call<BaseEntity> addMessageBoardComment(@Body JsonObject jsonObject);

    @POST("staff/messageboard/comment/delete")
    Call<BaseEntity> deleteMessageBoardComment(@Body JsonObject jsonObject);

    @POST("staff/children/checkout")
    Call<BaseEntity> checkOutChildByStaff(@Body JsonObject jsonObject);

    /**
     * This is a third reading of the dailystats URL, mapped onto ChildDetailEntity.
     */
    @GET("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    Call<ChildDetailEntity> getChildDetail(@Path("centreId") String centreId,
                                           @Path("uid") String userId,
                                           @Path("tkn") String token,
                                           @Path("childId") String childId,
                                           @Path("date") String date);

    @POST("media/post")
    Call<BaseEntity> addPost(@Body JsonObject jsonObject);

    @GET("staff/messageboard/message/{centreId}/{uid}/{tkn}/{messageId}")
    Call<MediaEntity> getMessageBoardMessage(@Path("centreId") String centreId,
                                             @Path("uid") String userId,
                                             @Path("tkn") String token,
                                             @Path("messageId") String messageId);

    /**
     * filterBy is the first segment although it is the second parameter, and skip comes before
     * limit, the reverse of the other paged reads. getChildAttendances("c","f","k","u","t",0,10)
     * requests children/attendances/f/c/k/u/t/0/10. Swapping skip and limit compiles silently
     * because both are ints.
     */
    @GET("children/attendances/{filterBy}/{centreId}/{childId}/{uid}/{tkn}/{skip}/{limit}")
    Call<List<ReportEntity>> getChildAttendances(@Path("centreId") String centreId,
                                                 @Path("filterBy") String filterBy,
                                                 @Path("childId") String childId,
                                                 @Path("uid") String userId,
                                                 @Path("tkn") String token,
                                                 @Path("skip") int skip,
                                                 @Path("limit") int limit);

    /**
     * The date string is placed in the path as given, and only one day's segment is sent per
     * request.
     */
    @GET("parents/children/attendances/{centreId}/{uid}/{tkn}/{attendanceDate}")
    Call<List<ReportEntity>> getParentChildAttendances(@Path("centreId") String centreId,
                                                       @Path("uid") String userId,
                                                       @Path("tkn") String token,
                                                       @Path("attendanceDate") String date);

    @POST("tasks/attendances/secondentry")
    Call<BaseEntity> addSecondEntryAttendance(@Body JsonObject jsonObject);

    @POST("staff/rp/signin")
    Call<BaseEntity> signInResponsiblePerson(@Body JsonObject jsonObject);

    @POST("notifications/push")
    Call<BaseEntity> sendPushNotification(@Body JsonObject jsonObject);

    @POST("staff/messageboard/add")
    Call<BaseEntity> addMessageBoardPost(@Body JsonObject jsonObject);

    @POST("staff/reflection/add")
    Call<BaseEntity> addStaffReflection(@Body JsonObject jsonObject);

    @POST("tasks/bottles/update")
    Call<BaseEntity> updateBottle(@Body JsonObject jsonObject);

    /**
     * As with every Call here, the returned Call is single-use: executing or enqueuing it a second
     * time throws IllegalStateException, so a retry needs clone().
     */
    @POST("curriculum/stafffeedback")
    Call<BaseEntity> addStaffCurriculumFeedback(@Body JsonObject jsonObject);


}
