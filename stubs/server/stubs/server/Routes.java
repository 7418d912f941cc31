// Stand-in for the Kindalin backend's URL routing: the paths of app.api.ApiService, OwnaApi and UserApi (and the names
// the app calls that those interfaces don't declare), each mapped to a handler over a named collection.
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Routes {
    record Route(String method, String[] segs, String op, String coll, String[] args) {
        String path() { return String.join("/", segs); }

        int literals() {
            int n = 0;
            for (String s : segs) if (!s.startsWith("{")) n++;
            return n;
        }
    }

    record Match(Route route, Map<String, String> params) {}

    // METHOD path  op collection args.  Args: field=param (filter by a path parameter, if the record has the field),
    // field:value (filter by a value), >result (the answer's "result"), #param (the record id is that path parameter),
    // obj (answer one object), @key (the list a like or a per-child row goes in), ~collection (answer records as that
    // collection's entity reads them), !parents:kind / !staff:kind (notify them of a record added).
    // Ops: list, first, get, add, save (update, or add when the body names no record), delete, perchild (one row per
    // child of the room with the day's record), and the special ones in Handlers.
    static final String TABLE = """
        POST users/login                                        login users
        POST users/freemium/login                               login users
        POST staff/login/pin                                    login users
        POST parents/getchildbypin                              childbypin children
        POST users/update                                       userupdate users >updated
        POST staff/update                                       userupdate users >staff_updated
        POST parents/details/update                             userupdate users >updated
        GET  parents/details/get/{centreId}/{uid}/{tkn}         me users
        GET  staff/get/{centreId}/{staffId}/{uid}/{tkn}         staffdetails users #staffId
        GET  staff/getall/{centreId}/{uid}/{tkn}                list users usertype:staff
        GET  parents/details/getbychild/{childId}/{centreId}/{uid}/{tkn}  parentsbychild users
        GET  staff/stats/{centreId}/{uid}/{tkn}                 stats users
        POST users/logdevice                                    add devices >logged
        POST users/log                                          add userlog >successfully_logged
        POST users/requestaccessv2                              add accessrequests >email_invite_sent
        POST users/resetpassword                                resetpassword users
        POST families/invite                                    add invites >invite_sent
        GET  centres/get/{centreId}                             config centres
        GET  centres/weather/{CentreId}/{location}              list weather location=location
        GET  weather/{date}/{region}                            list weather location=region
        GET  media/checklimit/{centreid}                        checklimit posts
        GET  centres/rooms/{centreId}/{uid}/{tkn}               rooms rooms
        GET  staff/dataforleftmenu/{centreId}/{uid}/{tkn}       rooms rooms
        GET  timeline/getcollage/{centreid}/{uid}/{tkn}/{limit}/{skip}  collage posts
        GET  timeline/{apitType}/{centreid}/{uid}/{tkn}/{filterby}/{limit}/{skip}  timeline posts
        GET  media/getdetails/{postId}/{centreid}/{uid}/{tkn}   post posts #postId
        GET  media/getrelatedposts/{postId}/{centreid}/{uid}/{tkn}  postresult posts #postId
        POST posts/related                                      related posts
        POST media/post                                         addpost posts >media_posted !parents:post
        POST media/post/update                                  save posts >post_updated
        POST media/post/delete                                  delete posts >post_deleted
        POST media/post/pin                                     pinpost posts
        POST media/activity/like                                postlike posts
        POST media/activity/track                               add activity >logged
        GET  media/likes/get/{postId}/{centreId}                likes posts #postId
        GET  media/nottagged/{centreId}/{uid}/{tkn}             nottagged children
        POST media/comments                                     comment comments >commented
        POST media/comments/delete                              delete comments >comment_deleted
        POST media/activity/likecomment                         commentlike comments >liked
        POST poll/vote                                          vote pollvotes >poll_updated
        POST notifications/post/mute                            save mutes >muted
        GET  notifications/get/{centreid}/{uid}/{tkn}/{notificationType}/{limit}/{skip}  notifications notifications
        GET  notifications/staff/{centreid}/{uid}/{tkn}/{limit}/{skip}  notifications notifications
        POST notifications/markread                             notifread notifications >read
        POST notifications/delete                               notifdelete notifications >deleted
        POST notifications/push                                 push notifications >sent
        GET  events/get/{year}/{month}/{centreid}/{uid}/{tkn}   events events
        GET  events/getbyid/{centreid}/{uid}/{tkn}/{eventid}    get events #eventid
        GET  events/getpdf/{centreid}/{uid}/{tkn}               list eventpdfs
        POST events/rsvp                                        rsvp rsvps >rsvp
        GET  children/get/{centreId}/{uid}/{tkn}                ownchildren children
        GET  children/getbyparent/{centreId}/{uid}/{tkn}        list children parentids=uid
        GET  children/getcheckin/{uid}/{tkn}                    list children parentids=uid
        GET  children/today/{centreId}/{uid}/{tkn}/{roomId}     list children roomid=roomId
        GET  children/search/{centreId}/{uid}/{tkn}/{searchfor} search children
        GET  children/tags/{centreId}/{uid}/{tkn}               list childtags
        GET  tasks/allergies/{centreId}/{uid}/{tkn}             list children allergies:true
        GET  bookings/children/rooms/{centreId}/{parentId}/{tkn}  childrooms children parentids=parentId
        POST children/update                                    save children >updated
        GET  children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}  dailystats children #childId
        POST staff/children/checkin                             checkin attendances >recorded
        POST staff/children/checkout                            checkout attendances >recorded
        POST parents/child/signin                               checkin attendances >signed_in
        POST parents/child/signout                              checkout attendances >signed_out
        POST parents/device/signin                              checkin attendances >signed_in
        POST parents/device/signout                             checkout attendances >signed_out
        GET  children/attendances/{filterBy}/{centreId}/{childId}/{uid}/{tkn}/{skip}/{limit}  list attendances childid=childId
        GET  parents/children/attendances/{centreId}/{uid}/{tkn}/{attendanceDate}  parentattendance children
        GET  tasks/attendances/bydate/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}/{tag}  roomattendance attendances roomid=roomId
        GET  tasks/attendances/byweek/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}  roomattendance attendances roomid=roomId
        POST tasks/attendances/update                           save attendances >attendance_updated
        POST tasks/attendances/revert                           delete nonattendances >attendance_reverted
        POST tasks/attendances/secondentry                      add attendances >recorded
        POST children/attendance/update                         save attendances >attendance_updated
        POST children/nonattendance                             add nonattendances >nonattendance_recorded
        GET  children/medication/{centreid}/{uid}/{tkn}/{childId}  list medications childid=childId
        POST children/medication/add                            add medications >medication_recorded !parents:medication
        POST children/medication/update/{id}                    save medications #id >medication_updated
        POST children/handover/add                              add handovers >added
        POST children/belvelix/add                              add belvelix >uploaded
        GET  children/goals/{centreId}/{uid}/{tkn}/{childId}    list goals childid=childId
        POST children/goals                                     goals goals
        POST children/branotor/track                            goals goals
        GET  children/branotor/{centreId}/{childId}/{uid}/{tkn}  list branotor childid=childId
        GET  children/devmilestones/{centreId}/{childId}/{uid}/{tkn}  milestones posts
        GET  children/documents/{centreId}/{childId}/{uid}/{tkn}  list childdocuments childid=childId
        POST children/document/add                              add childdocuments >document_added
        GET  children/getdailydiary/{centreid}/{uid}/{tkn}      list newsletters
        POST newsletter/track                                   add newslettertracks >logged
        GET  children/getexcursions/{centreid}/{uid}/{tkn}      list excursions
        GET  children/getexcursion/{centreid}/{excursionId}/{uid}/{tkn}  get excursions #excursionId
        POST children/excursions/update                         save excursions >excursion_signed
        GET  tasks/injuryreport/child/{centreId}/{uid}/{tkn}/{childId}  list injuryreports childid=childId
        GET  tasks/centresincidentreports/{centreId}/{uid}/{tkn}/{status}  list injuryreports status=status
        GET  tasks/injuryreport/get/{centreId}/{uid}/{tkn}/{id}  get injuryreports #id
        GET  tasks/injuryreport/view/{centreId}/{uid}/{tkn}/{id}  get injuryreports #id
        POST tasks/injuryreport/add                             add injuryreports >recorded !parents:incidentreport
        POST tasks/injuryreport/update                          save injuryreports >updated
        POST tasks/injuryreport/edit                            save injuryreports >updated
        GET  tasks/nappychanges/{centreId}/{uid}/{tkn}/{roomId}  perchild nappychanges roomid=roomId @children ~users
        GET  tasks/nappychangestoday/{centreId}/{uid}/{tkn}/{roomName}  list nappychanges
        POST tasks/nappychanges/update                          save nappychanges >recorded
        POST tasks/nappychanges/delete                          delete nappychanges >deleted
        GET  tasks/sleepcheckandsleeptimes/{centreId}/{uid}/{tkn}/{roomId}  perchild sleepchecks roomid=roomId @sleep
        POST tasks/sleepcheck/updatev2                          save sleepchecks >recorded
        POST tasks/sleepcheck/deletev2                          delete sleepchecks >deleted
        GET  tasks/sunscreen/report/{centreId}/{uid}/{tkn}      list sunscreen
        GET  tasks/sunscreen/{centreId}/{uid}/{tkn}/{roomId}    perchild sunscreen roomid=roomId
        POST tasks/sunscreen/update                             save sunscreen >recorded
        POST tasks/sunscreen/delete                             delete sunscreen >deleted
        GET  tasks/temperature/report/{centreId}/{uid}/{tkn}    list temperature
        GET  tasks/temperature/{centreId}/{uid}/{tkn}/{date}/{roomId}  perchild temperature roomid=roomId
        POST tasks/temperature/add                              add temperature >recorded
        POST tasks/temperature/delete                           delete temperature >deleted
        GET  tasks/bottles/{centreId}/{roomId}/{uid}/{tkn}      perchild bottles roomid=roomId @bottles
        POST tasks/bottles/update                               save bottles >recorded
        POST tasks/bottles/delete                               delete bottles >deleted
        POST tasks/bottles/receipt                              add bottlereceipts >added
        GET  tasks/dailyinformationbyroom/{centreId}/{roomId}/{uid}/{tkn}  perchild dailyinformation roomid=roomId
        POST tasks/dailyinformationv3/update                    save dailyinformation >recorded
        POST tasks/notes/add                                    add notes >recorded
        GET  tasks/privatenotes/{centreId}/{uid}/{tkn}/{childId}  list privatenotes childid=childId
        POST tasks/privatenotes/add                             add privatenotes >recorded
        GET  tasks/checklisttype/{centreId}/{uid}/{tkn}/{reportDate}  daychecklists checklists
        GET  tasks/checklistbydate/{centreId}/{uid}/{tkn}/{filter}/{date}  list checklists _id=filter
        POST tasks/checklist/update                             checklist checklists >updated
        GET  tasks/gettags/{centreId}/{uid}/{tkn}               first uploadtags
        GET  tasks/getcustomtags/{centreId}/{uid}/{tkn}         list customtags
        GET  curriculum/get/{centreId}/{userId}/{token}/{filter}  list programs
        GET  curriculum/getdetails/{centreId}/{userId}/{token}/{programId}  get programs #programId
        POST curriculum/updatefamilyfeedback                    add programfeedback >updated
        POST curriculum/updatecompleted                         add completions >updated
        POST curriculum/stafffeedback                           save programs >updated
        POST curriculum/experience/evaluation                   add evaluations >updated
        GET  centres/qip/{centreid}/{uid}/{tkn}                 first qip
        POST centres/qip/update                                 qip qip >updated
        POST centres/qip/feedback                               add qipfeedback >updated
        GET  centres/evacuation/{centreid}/{uid}/{tkn}          evacuation evacuations
        POST centres/evacuation/update                          add evacuations >recorded
        GET  centres/policies/{centreId}/{uid}/{tkn}            list policies
        GET  centres/policies/{centreId}/{documentId}/{uid}/{tkn}  get policies #documentId
        POST centres/policies/feedback                          add policyfeedback >acknowledged
        POST centre/documents/acknowledge                       add policyacks >acknowledged
        GET  staff/documents/{centreId}/{uid}/{tkn}             list staffdocuments
        POST staff/documents/acknowledge                        add staffdocumentacks >acknowledged
        POST staff/documents/feedback                           add staffdocumentfeedback >acknowledged
        GET  staff/personaldocuments/{centreId}/{uid}/{tkn}     list personaldocuments userid=uid
        POST staff/personaldocuments/add                        add personaldocuments >document_added
        GET  centres/usefulwebsites/{centreId}/{uid}/{tkn}      list usefulwebsites
        GET  centres/welterex/get/{centreid}/{uid}/{tkn}        first welterexinfo
        POST centres/welterex/add                               add welterex >added
        GET  centre/forms/{centreid}/{uid}/{tkn}                list forms
        GET  centre/forms/form/{centreid}/{uid}/{tkn}/{formid}  get forms #formid
        POST centre/forms/add                                   add formanswers >added
        GET  centre/elterex/get/{centreId}/{uid}/{tkn}          list elterex
        POST centre/elterex/add                                 add elterex >added
        POST centre/elterex/update                              save elterex >added
        GET  centre/staffmeetings/get/{centreId}/{uid}/{tkn}    list meetings
        POST centre/staffmeetings/add                           meeting meetings >added !staff:welrevan
        POST centre/staffmeetings/update                        meeting meetings >updated
        GET  staff/reflections/get/{centreId}/{uid}/{tkn}       list reflections
        POST staff/reflection/add                               add reflections >reflection_added
        POST staff/reflection/update                            save reflections >reflection_updated
        GET  staff/diary/{centreId}/{uid}/{tkn}                 list dalvelix
        POST staff/diary/add                                    add dalvelix >dalvelix_added !staff:dalvelix
        POST staff/diary/update                                 complete dalvelix >updated
        GET  staff/messageboard/{centreId}/{uid}/{tkn}/{limit}/{skip}/{filter}  messages messages
        GET  staff/messageboard/message/{centreId}/{uid}/{tkn}/{messageId}  message messages #messageId
        GET  staff/messageboard/unread/{centreId}/{uid}/{tkn}   unread messages
        POST staff/messageboard/add                             add messages >message_posted !staff:staffmessage
        POST staff/messageboard/update                          save messages >updated
        POST staff/messageboard/delete                          delete messages >deleted
        POST staff/messageboard/pin                             pin messages >message_pinned
        POST staff/messageboard/like                            msglike messages @messagelikes >liked
        POST staff/messageboard/read                            msgread messages >read_confirmed
        POST staff/messageboard/allread                         msgread messages >read_confirmed
        POST staff/messageboard/comment                         msgcomment messagecomments >commented
        POST staff/messageboard/comment/delete                  delete messagecomments >deleted
        GET  staff/location/{centreId}/{uid}/{tkn}              stafflocation users
        GET  staff/responsibleperson/{uid}/{tkn}/{centreId}     responsible users usertype:staff incentre:true
        POST staff/rp/signin                                    checkinout staffstatus >now_on_duty
        GET  staff/centrestatus/{staffId}/{tkn}/{centreId}      centrestatus staffstatus
        POST staff/status/update                                checkinout staffstatus >checked_in
        POST staff/checkinout/pin                               checkinout staffstatus >logged
        POST staff/checkinout/admin                             checkinout staffstatus >successfully_logged
        GET  staff/timesheet/{centreId}/{uid}/{tkn}/{startDate}  timesheet staffstatus
        GET  staff/roster/{centreId}/{uid}/{tkn}/{weekStarting}  list rosters
        GET  visitors/get/{centreid}/{uid}/{tkn}                visitorsin visitors
        GET  visitors/regular/get/{centreid}/{uid}/{tkn}        list regularvisitors
        POST visitors/log                                       save visitors >visitor_successfully_logged
        GET  bookings/vacancy/{centreId}/{uid}/{tkn}/{filter}/{weekStarting}  list vacancies
        GET  bookings/waitlist/{centreId}/{uid}/{tkn}           list bookings
        GET  bookings/booked/{centreId}/{uid}/{tkn}             list bookings status:booked
        POST bookings/casualday                                 casualday bookings >added_to_waitlist
        POST bookings/casualday/cancel                          casualday bookings >deleted
        POST bookings/waitlist                                  add waitlist >added_to_waitlist
        POST waitlist/add                                       add waitlist >added_to_waitlist
        GET  ccss/entitlements/{centreId}/{uid}/{tkn}           list ccss userid=uid
        GET  loyaltypoints/user/{centreId}/{uid}/{tkn}          first loyaltypoints userid=uid
        GET  library/categories/{uid}/{tkn}/{centreId}          categories library
        GET  library/getitems/{uid}/{tkn}/{centreId}/{filter}/{sortBy}/{limit}/{skip}  list library category=filter
        GET  library/getitem/{uid}/{tkn}/{centreId}/{libaryItemId}  get library #libaryItemId
        POST library/add                                        add library >added
        POST library/borrow                                     save library >updated
        POST library/like                                       msglike library @likes >liked
        POST library/review                                     add libraryreviews >added
        GET  swapshop/all/{uid}/{tkn}/{filter}/{limit}/{skip}   list swapshop
        GET  swapshop/get/{uid}/{tkn}/{productid}               get swapshop #productid
        POST swapshop/add                                       add swapshop >recorded
        POST swapshop/update                                    save swapshop >updated
        GET  swapshop/comments/get/{itemid}/{uid}/{tkn}/{limit}/{skip}  list swapshopcomments refid=itemid
        POST swapshop/comments/add                              add swapshopcomments >commented
        GET  wp-json/wp/v2/posts                                list newsposts
        GET  feeds/videos.xml                                   atom videos
        GET  rss/mind_brain/parenting.xml                       rss parentingnews
        GET  api/books                                          books openlibrary
        GET  boards/all/{businessId}/{uid}/{tkn}/{status}       list boards
        GET  board/get/{businessId}/{boardId}/{uid}/{tkn}/{status}  board boards #boardId
        POST boards/add                                         boardsave boards >added
        POST boards/update                                      boardsave boards >updated
        POST boards/list/add                                    boardlist boards >list_added
        POST boards/list/update                                 boardlist boards >list_updated
        POST boards/cards/add                                   add boardcards >card_added
        POST boards/cards/update                                save boardcards >card_updated
        POST boards/cards/update/order                          cardorder boardcards >card_updated
        POST boards/cards/delete                                delete boardcards >card_deleted
        """;

    static final List<Route> ROUTES = parse();

    private static List<Route> parse() {
        List<Route> routes = new ArrayList<>();
        for (String line : TABLE.split("\n")) {
            String[] t = line.trim().split("\\s+");
            if (t.length < 4) continue;
            String[] segs = t[1].replaceAll("/+$", "").split("/");
            routes.add(new Route(t[0], segs, t[2], t[3], Arrays.copyOfRange(t, 4, t.length)));
        }
        routes.sort(Comparator.comparingInt(Route::literals).reversed());
        return routes;
    }

    static Match match(String method, String[] segs) {
        for (Route r : ROUTES) {
            if (!r.method.equalsIgnoreCase(method) || r.segs.length != segs.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String s = r.segs[i];
                if (s.startsWith("{")) params.put(s.substring(1, s.length() - 1), segs[i]);
                else ok = s.equalsIgnoreCase(segs[i]);
            }
            if (ok) return new Match(r, params);
        }
        return null;
    }
}
