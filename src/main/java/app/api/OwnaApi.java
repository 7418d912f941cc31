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

import l.a.a.b.d;
import l.a.a.b.h_2;

import o.m0;

import s.g0.f_2;
import s.g0.o_2;
import s.g0.s_2;
import s.g0.t;

public interface OwnaApi {
    @f_2("centre/forms/form/{centreid}/{uid}/{tkn}/{formid} ")
    d<List<FormBuilderEntity>> getFormDetail(
            @s_2("centreid") String centreid,
            @s_2("uid") String userId,
            @s_2("tkn") String tkn,
            @s_2("formid") String formid
    );

    @o_2("boards/list/add")
    h_2<BaseEntity> addBoardList(@s.g0.a JsonObject object);

    @o_2("boards/cards/delete")
    h_2<BaseEntity> deleteBoardCard(@s.g0.a JsonObject object);

    @o_2("boards/add")
    h_2<BaseEntity> addBoard(@s.g0.a JsonObject object);

    @f_2("tasks/attendances/bydate/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}/{tag}")
    h_2<List<ReportEntity>> getAttendancesByDate(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("attendanceDate") String attendanceDate,
            @s_2("roomId") String roomId,
            @s_2("tag") String tag
    );

    @o_2("staff/messageboard/pin")
    h_2<BaseEntity> pinStaffMessage(@s.g0.a JsonObject object);

    @o_2("library/add")
    h_2<BaseEntity> addLibraryItem(@s.g0.a JsonObject object);

    @o_2("centre/elterex/add")
    d<BaseEntity> addElteRex(@s.g0.a JsonObject object);

    @f_2("https://openlibrary.org/api/books")
    h_2<JsonObject> getOpenLibraryBooks(
            @t("bibkeys") String bibkeys,
            @t("jscmd") String jscmd,
            @t("format") String format
    );

    @o_2("swapshop/comments/add")
    d<BaseEntity> addSwapshopComment(@s.g0.a JsonObject object);

    @f_2("tasks/injuryreport/get/{centreId}/{uid}/{tkn}/{id}")
    h_2<List<InjuryEntity>> getInjuryReport(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("id") String id
    );

    @o_2("boards/update")
    h_2<BaseEntity> updateBoard(@s.g0.a JsonObject object);

    @f_2("centre/staffmeetings/get/{centreId}/{uid}/{tkn}")
    d<List<MeetingEntity>> getStaffMeetings(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("library/categories/{uid}/{tkn}/{centreId}")
    h_2<List<String>> getLibraryCategories(
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("centreId") String centreId
    );

    @f_2("centre/forms/{centreid}/{uid}/{tkn}")
    h_2<List<FormBuilderEntity>> getForms(
            @s_2("centreid") String centreid,
            @s_2("uid") String userId,
            @s_2("tkn") String tkn
    );

    @o_2("boards/cards/update/order")
    h_2<BaseEntity> updateBoardCardOrder(@s.g0.a JsonObject object);

    @f_2("ccss/entitlements/{centreId}/{uid}/{tkn}")
    d<List<MeetingEntity>> getCcssEntitlements(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @o_2("tasks/temperature/add")
    h_2<BaseEntity> addTemperatureRecord(@s.g0.a JsonObject object);

    @f_2("library/getitems/{uid}/{tkn}/{centreId}/{filter}/{sortBy}/{limit}/{skip}")
    h_2<List<LibraryEntity>> getLibraryItems(
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("centreId") String centreId,
            @s_2("filter") String filter,
            @s_2("sortBy") String sortBy,
            @s_2("limit") int limit,
            @s_2("skip") int skip
    );

    @o_2("notifications/markread")
    d<BaseEntity> markNotificationRead(@s.g0.a JsonObject object);

    @f_2("swapshop/comments/get/{itemid}/{uid}/{tkn}/{limit}/{skip}")
    d<List<CommentEntity>> getSwapshopComments(
            @s_2("itemid") String itemid,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("limit") int limit,
            @s_2("skip") int skip
    );

    @o_2("swapshop/add")
    d<BaseEntity> addSwapshopItem(@s.g0.a JsonObject object);

    @o_2("staff/update")
    d<BaseEntity> updateStaff(@s.g0.a JsonObject object);

    @f_2("children/today/{centreId}/{uid}/{tkn}/{roomId}")
    d<List<UserEntity>> getChildrenToday(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("roomId") String roomId
    );

    @f_2("tasks/privatenotes/{centreId}/{uid}/{tkn}/{childId}")
    d<List<ReportEntity>> getPrivateNotes(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("childId") String childId
    );

    @o_2("families/invite")
    d<BaseEntity> inviteFamily(@s.g0.a JsonObject object);

    @o_2("curriculum/experience/evaluation")
    d<BaseEntity> addExperienceEvaluation(@s.g0.a JsonObject object);

    @f_2("children/getexcursions/{centreid}/{uid}/{tkn}")
    h_2<List<DiaryEntity>> getChildExcursions(
            @s_2("centreid") String centreid,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("parents/details/getbychild/{childId}/{centreId}/{uid}/{tkn}")
    h_2<List<UserEntity>> getParentsByChild(
            @s_2("childId") String childId,
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("media/likes/get/{postId}/{centreId}")
    h_2<List<UserEntity>> getMediaLikes(
            @s_2("postId") String postId,
            @s_2("centreId") String centreId
    );

    @o_2("swapshop/update")
    d<BaseEntity> updateSwapshopItem(@s.g0.a JsonObject object);

    @f_2("weather/{date}/{region}")
    h_2<List<InfoEntity>> getWeather(
            @s_2("date") String date,
            @s_2("region") String region
    );

    @o_2("boards/cards/add")
    h_2<BaseEntity> addBoardCard(@s.g0.a JsonObject object);

    @o_2("staff/messageboard/read")
    d<BaseEntity> markStaffMessageRead(@s.g0.a JsonObject object);

    @f_2("children/tags/{centreId}/{uid}/{tkn}")
    h_2<List<ReportEntity>> getChildTags(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @o_2("boards/list/update")
    h_2<BaseEntity> updateBoardList(@s.g0.a JsonObject object);

    @f_2("staff/location/{centreId}/{uid}/{tkn}")
    h_2<m0> getStaffLocation(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @o_2("notifications/delete")
    d<BaseEntity> deleteNotification(@s.g0.a JsonObject object);

    @f_2("children/getbyparent/{centreId}/{uid}/{tkn}")
    h_2<m0> getChildrenByParent(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("http://news.example/wp-json/wp/v2/posts/")
    d<List<CalveLixEntity>> getCalveLixPosts();

    @f_2("curriculum/get/{centreId}/{userId}/{token}/{filter}")
    h_2<List<DiaryEntity>> getCurriculum(
            @s_2("centreId") String centreId,
            @s_2("userId") String userId,
            @s_2("token") String token,
            @s_2("filter") String filter
    );

    @o_2("centre/staffmeetings/add")
    d<BaseEntity> addWelreVan(@s.g0.a JsonObject object);

    @f_2("staff/getall/{centreId}/{uid}/{tkn}")
    d<List<UserEntity>> getAllStaff(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("swapshop/all/{uid}/{tkn}/{filter}/{limit}/{skip}")
    d<List<MarketEntity>> getAllSwapshopItems(
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("filter") String filter,
            @s_2("limit") int limit,
            @s_2("skip") int skip
    );

    @f_2("children/getdailydiary/{centreid}/{uid}/{tkn}")
    h_2<List<DiaryEntity>> getDailyDiary(
            @s_2("centreid") String centreid,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("centres/policies/{centreId}/{documentId}/{uid}/{tkn}")
    d<List<SettingEntity>> getCentrePolicies(
            @s_2("centreId") String centreId,
            @s_2("documentId") String documentId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("https://www.youtube.com/feeds/videos.xml?channel_id=UCODv09pMdPgePIZ6MxMKkUw")
    d<m0> getYoutubeFeed();

    @o_2("children/document/add")
    h_2<BaseEntity> addChildDocument(@s.g0.a JsonObject object);

    @o_2("users/update")
    d<BaseEntity> updateUser(@s.g0.a JsonObject object);

    @f_2("library/getitem/{uid}/{tkn}/{centreId}/{libaryItemId}")
    h_2<List<LibraryEntity>> getLibraryItem(
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("centreId") String centreId,
            @s_2("libaryItemId") String libaryItemId
    );

    @f_2("tasks/attendances/byweek/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}")
    d<List<ReportEntity>> getAttendancesByWeek(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("attendanceDate") String attendanceDate,
            @s_2("roomId") String roomId
    );

    @o_2("bookings/casualday/cancel")
    h_2<BaseEntity> cancelCasualDayBooking(@s.g0.a JsonObject object);

    @o_2("staff/diary/add")
    d<BaseEntity> addDalveLix(@s.g0.a JsonObject object);

    @f_2("bookings/children/rooms/{centreId}/{parentId}/{tkn}")
    h_2<List<UserEntity>> getBookingChildRooms(
            @s_2("centreId") String centreId,
            @s_2("parentId") String parentId,
            @s_2("tkn") String tkn
    );

    @o_2("children/update")
    d<BaseEntity> updateChild(@s.g0.a JsonObject object);

    @f_2("staff/messageboard/unread/{centreId}/{uid}/{tkn}")
    h_2<SettingEntity> getUnreadStaffMessages(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @o_2("centre/staffmeetings/update")
    d<BaseEntity> updateWelreVan(@s.g0.a JsonObject object);

    @o_2("library/borrow")
    h_2<BaseEntity> borrowLibraryItem(@s.g0.a JsonObject object);

    @o_2("poll/vote")
    d<BaseEntity> votePoll(@s.g0.a JsonObject object);

    @f_2("children/branotor/{centreId}/{childId}/{uid}/{tkn}")
    h_2<List<BranoTorEntity>> getBranoTor(
            @s_2("centreId") String centreId,
            @s_2("childId") String childId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("swapshop/get/{uid}/{tkn}/{productid}")
    d<List<MarketEntity>> getSwapshopItem(
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("productid") String productid
    );

    @o_2("staff/diary/update")
    d<BaseEntity> updateDalveLix(@s.g0.a JsonObject object);

    @f_2("centre/elterex/get/{centreId}/{uid}/{tkn}")
    d<List<HazardEntity>> getElteRex(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("boards/all/{businessId}/{uid}/{tkn}/{status}")
    h_2<List<BoardEntity>> getAllBoards(
            @s_2("businessId") String businessId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("status") String status
    );

    @o_2("staff/messageboard/allread")
    h_2<BaseEntity> markAllStaffMessagesRead(@s.g0.a JsonObject object);

    @o_2("boards/cards/update")
    h_2<BaseEntity> updateBoardCard(@s.g0.a JsonObject object);

    @o_2("centre/forms/add")
    d<BaseEntity> addForm(@s.g0.a JsonObject object);

    @o_2("children/branotor/track")
    h_2<List<GarnoToEntity>> trackChildGoals(@s.g0.a JsonObject object);

    @o_2("tasks/injuryreport/edit")
    h_2<BaseEntity> editInjuryReport(@s.g0.a JsonObject object);

    @o_2("library/like")
    h_2<BaseEntity> likeLibraryItem(@s.g0.a JsonObject object);

    @o_2("parents/details/update")
    d<BaseEntity> updateParentDetails(@s.g0.a JsonObject object);

    @f_2("tasks/sleepcheckandsleeptimes/{centreId}/{uid}/{tkn}/{roomId}")
    d<List<ReportEntity>> getSleepChecks(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("roomId") String roomId
    );

    @o_2("library/review")
    h_2<BaseEntity> addLibraryReview(@s.g0.a JsonObject object);

    @f_2("tasks/temperature/report/{centreId}/{uid}/{tkn}")
    h_2<List<ReportEntity>> getTemperatureReport(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @o_2("tasks/temperature/delete")
    h_2<BaseEntity> deleteTemperatureRecord(@s.g0.a JsonObject object);

    @f_2("board/get/{businessId}/{boardId}/{uid}/{tkn}/{status}")
    h_2<BoardEntity> getBoard(
            @s_2("businessId") String businessId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("boardId") String boardId,
            @s_2("status") String status
    );

    @f_2("loyaltypoints/user/{centreId}/{uid}/{tkn}")
    h_2<BaseEntity> getLoyaltyPoints(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @o_2("centre/elterex/update")
    d<BaseEntity> updateElteRex(@s.g0.a JsonObject object);

    @o_2("staff/messageboard/update")
    d<BaseEntity> updateStaffMessage(@s.g0.a JsonObject object);

    @f_2("staff/get/{centreId}/{staffId}/{uid}/{tkn}")
    d<List<UserEntity>> getStaff(
            @s_2("centreId") String centreId,
            @s_2("staffId") String staffId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @o_2("children/goals")
    h_2<List<GarnoToEntity>> saveChildGoals(@s.g0.a JsonObject object);

    @f_2("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    d<ChildDetailEntity> getChildDailyStats(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("childId") String childId,
            @s_2("date") String date
    );

    @f_2("children/getexcursion/{centreid}/{excursionId}/{uid}/{tkn}")
    d<List<DiaryEntity>> getChildExcursion(
            @s_2("centreid") String centreid,
            @s_2("excursionId") String excursionId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("staff/dataforleftmenu/{centreId}/{uid}/{tkn}")
    h_2<List<RoomEntity>> getStaffLeftMenuRooms(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("visitors/regular/get/{centreid}/{uid}/{tkn}")
    d<List<UserEntity>> getRegularVisitors(
            @s_2("centreid") String centreid,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );

    @f_2("parents/details/get/{centreId}/{uid}/{tkn}")
    d<List<UserEntity>> getParentDetails(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn
    );
}
