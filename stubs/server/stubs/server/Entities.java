// Stand-in for the Kindalin backend's data model: the JSON kind of each field the app's entities read
// (au.com.dortelio.entity, by Gson name; read off those classes): str, num, bool, date ({"$date": ms}), obj, strs
// (list of strings), objs (list of objects). A saved record is shaped to its collection's entity with it.
package stubs.server;

import java.util.HashMap;
import java.util.Map;

final class Entities {
    private static final String TABLE = """
        AttendanceEntity date=signInTime,signOutTime str=signInPerson,signInPersonId,signOutPerson,signOutPersonId,signatureIn,signatureOut
        BaseEntity bool=isInitiallyExpanded obj=_id str=groupTitle,message,result
        BoardEntity date=dateadded,duedate num=longId,order objs=cardOnList,cards,staff str=boardId,creator,creatorid,description,list,list1,list2,list3,list4,listId,mediaurl,name,relevance
        BookingEntity obj=friday1,friday1alt,monday1,monday1alt,saturday1,saturday1alt,sunday1,sunday1alt,thursday1,thursday1alt,tuesday1,tuesday1alt,wednesday1,wednesday1alt
        BranoTorEntity bool=lo11,lo12,lo13,lo14,lo21,lo22,lo23,lo24,lo31,lo32,lo41,lo42,lo43,lo44,lo51,lo52,lo53,lo54,lo55 date=dateadded objs=childrengoals str=age,childid,childname,educatorsnotes,experiences,friends,goals,leadersnotes,mediaurl,note1,note2,note3,note4,note5,period,room,roomid,staff,summarydate strs=devmilestones
        CalendarEntity bool=centreclosed,isHasEvent,isSun,isToday,isValid,rsvpreq date=dateadded,enddatetime,startdatetime num=eventType,time objs=rooms,rvsp str=attending,cost,day,description,eventspdf,parentid,picture,title
        CasualEntity str=attendancedate,child,childid,parent,roomid,roomname,status
        ChecklistEntity date=dateadded objs=checklist,signoff str=answertype,centre,centreid,due,item,listtype,mediaurl,staffname,status,value
        ChildDetailEntity obj=attendance,child,dailyinformation,menu objs=learningoutcomes,nappychanges,notes,parents,sleepcheck,sunscreen,temperature
        CommentEntity date=createddate,dateadded num=likes objs=likedby str=centre,centreid,comment,mediaurl,postid,staff,staffid,user,userid,username,usertype
        ConfigEntity bool=aboriginalways,bottlescounter,bottlesfeature,casualbookings,ccss,changepin,childrenfullname,commenting,curriculumprogramming,disableattendanceverification,dontshowsleep,draftpostdefault,filterrooms,hidechilddocs,hidechildgoals,hidechildrencount,hideimmunisation,hideinvoices,hideparentingnews,hiderosterforparent,hidesubsidycalculator,isSwapshop,kbccurriculum,loyaltyprogram,mtopoutcomes,mychildrentimeline,nappychanges,nappygrouping,newsletters,nonattendance,parentcantagchildren,parenttagstaff,phoenixcups,portions,privatepostdefault,qldkindergartenoutcomes,sevenpillars,showafternoontea,showattendances,showbottles,showbreakfast,showdinner,showlatesnack,showlunch2,showmilk,showmorningtea,shownotes,showsleepcheck,showsunscreen,showwater,sleepcheckbuttons,sleeprest2,sleeprest3,sunscreenfeature,taglearningoutcomes,tagnqs,tagportfolio,waitinglist,welterex date=lastupdated num=casualbookingcancellation objs=features str=alias,androidappurl,androidver,facebookurl,location,logo,name,package
        DayAvailabilityEntity bool=isPassDay num=fee,vacancy obj=norrotia str=attendancedate,day,roomid,roomname
        DiaryEntity bool=isDiary,isExcursion,isHeader,isLoyalty,taskcompleted date=dateadded,enddatetime,startdatetime num=completed objs=parentpermission str=children,colour,cost,description,document,emergencycontact,emergencycontactno,excursiondate,excursiontitle,mediaurl,parentcontactno,parentid,parentname,postid,relationship,room,signature,title,type strs=staffid
        EvacuationEntity objs=children,staff,visitors
        FormBuilderEntity bool=signaturerequired objs=formjson str=children,formdescription,formname,staff,staffid strs=childrenid
        FormElementEntity bool=multiple,required,selected objs=values str=label,type,value
        GarnoToEntity bool=goal10completed,goal1completed,goal2completed,goal3completed,goal4completed,goal5completed,goal6completed,goal7completed,goal8completed,goal9completed obj=date str=child,childid,commentsforparents,enddate,goal1,goal10,goal2,goal3,goal4,goal5,goal6,goal7,goal8,goal9,initialcomments,mediaurl,startdate,status,title
        HazardEntity date=dateadded num=priority str=description,duedate,issue,location,mediaurl,progressnotes,solution,staff,status strs=teammembers
        HomePopupEntity bool=isAnaphylaxis,isAsthma,isFirstAid date=endDate,startDate str=end,id,info,lunch,qualifications,roomId,roomName,shift,staffId,start,userType,username
        InfoEntity str=acecqa,address,closingtime,email,facebookurl,logo,mediaurl,name,openingtime,operatinginfo,phone,postcode,reenrolmentdetails,state,suburb,title,uv,websiteurl strs=sessiontimes
        InjuryEntity bool=EmergencyServicesAttend,MedicalAttention,emergencyservices,medicalattention date=dateadded,parentdate objs=viewed str=ActionTaken,ActionTakenDetails,AdditionalNotes,Centre,CentreId,Child,ChildId,DirectorNotified,DirectorNotifiedDateTime,Draft,GeneralActivity,Illness,IncidentDate,IncidentType,InjuryTrauma,Location,MediaUrl,Missing,OtherAgency,OtherAgencyDateTime,ParentName,ParentNotified,ParentNotifiedDateTime,ParentSignature,PersonCompletingSignature,RegulatoryAuthority,RegulatoryAuthorityDateTime,RpName,RpSignature,StaffId,StepsTaken,TakenOrRemoved,Token,WitnessName,WitnessSignature,actiontaken,actiontakendetails,additionalnotes,centre,child,childid,directorynotified,directorynotifieddatetime,draft,generalactivity,illness,incidentacknowledge,incidentdate,injurytrauma,location,mediaurl,missing,otheragency,otheragencydatetime,parentcomments,parentname,parentnotified,parentnotifieddatetime,parentsignature,regulatoryauthority,regulatoryauthoritydatetime,rpname,rpsignature,staffid,staffname,staffsignature,stepstaken,takenorremoved,witnesssname,witnessssignature strs=Affected,affected
        LibraryEntity date=dateadded num=totallikes objs=borrowers,likes,reviews str=author,bibKey,description,isbncode,picture,review,status,thumbnail,title,user,userid
        MarketEntity date=dateadded objs=messagecomments,viewed str=category,description,mediaurl,price,status,title,userid,username
        MealEntity str=afternoontea,breakfast,dinner,lateafternoontea,lunch,morningtea,notes,picture
        MediaEntity bool=announcement,draft,isFromGallery,isPinned,isReview,isSelected,isparent,nocommenting,privatepost date=dateadded num=comments,date,likes,size,total_likes obj=nativeAds,poll,smartlink objs=allcomments,messagecomments,messagelikes,pollresults,programList,programs,readconfirmaton,track str=centre,centreid,children,data,evaluation,followupdate,linkto,linktotitle,mediatype,mediaurl,obdate,obend,observation,obstart,portfolio,post,thumbnail,title,uploadedUrl,url,userid,username,wheretonext strs=aboriginalway,childrengoals,childrenid,customtags,devmilestones,devmilestonesid,kindyoutcomes,koolkidz,learningoutcomes,learningoutcomesid,likedby,mtopoutcomes,mtopoutcomesid,nqs,nqsid,phoenixcups,principlespractice,sevenpillars,staff,staffid,staffname,theorists,theoristsid
        MedicationEntity bool=isCompleted date=acknowledgementdate,dateadded objs=medicationadministered,tobeadministered str=acknowledgement,child,childid,comments,expirydate,lastadministered,mediaurl,medicationname,parent,parentid,parentsignature
        MeetingEntity date=dateadded objs=apologies,attending,staffagenda str=agenda,mediaurl,meetingdate,meetingtime,minutes,nextmeeting,notes,staff,staffid,title strs=staffrequiredids,staffrequirednames
        NotificationEntity bool=read date=createddate,dateadded,scheduledate str=action,attendances,boards,centre,centreid,checklist,child,dalvelix,event,excursion,incidentreport,medication,notification,post,postid,program,roster,staffdocuments,staffmessage,status,tasks,title,usefuldocuments,userid,username,usertype,welrevan
        OutcomeEntity bool=isHeaderObject,isSelected date=dateadded num=achieved,monthRange,resId str=area,category,concept,description,developmentalarea,id,milestone,nqsid,observe,outcome,outcomeid,outcomes,primary,primaryid,qa,qaid,tag,theorist,username strs=learningoutcomes
        PollEntity bool=distinct,other str=a1,a10,a2,a3,a4,a5,a6,a7,a8,a9
        PollResultEntity str=other,userid,username,vote
        ProgramEntity objs=friday,monday,programreflection,thursday,tuesday,wednesday str=goals,programevaluation,programpdf,programtype,reflection,room,staff,summary,title,weekcommencing strs=staffid
        QipEntity date=lastupdated objs=changes,exceedingthemes,qa1,qa1images,qa2,qa2images,qa3,qa3images,qa4,qa4images,qa5,qa5images,qa6,qa6images,qa7,qa7images str=additionalinfo,centre,childrengrouped,nos,qa1strengths,qa2strengths,qa3strengths,qa4strengths,qa5strengths,qa6strengths,qa7strengths,qippdf,responsibleperson,statement
        ReflectionEntity bool=draft date=dateadded str=centre,centreid,managersfeedback,mediaurl,notes,reflection,reflectiontype,staff,staffid,title strs=aboriginalway,kindyoutcomes,learningoutcomes,learningoutcomesid,mtopoutcomes,mtopoutcomesid,nqs,nqsid,teammembers,theorists,theoristsid
        ReportEntity bool=allergies,attending,incentre,isWake,norrotia,pending,sunscreen date=appliedtime,bottleTimeDate,dateadded,signin,signout,temperaturetime,timestamp num=Amount,Milk,Water,amount,milk,status,water objs=attendances,bottles,sleep str=AfternoonTea,AfternoonTeaNote,BottleTime,Breakfast,BreakfastNote,Dinner,DinnerNote,FedById,Id,InsectRepellent,LateSnack,LateSnackNote,Lunch1,Lunch1Note,Lunch2,Lunch2Note,MorningTea,MorningTeaNote,Note,SunscreenAm,SunscreenPm,afternoontea,afternoonteanote,attendancedate,breakfast,breakfastnote,centre,centreid,changeby,changetype,checkby,child,childid,comments,dinner,dinnernote,handover,id,igooo,insectrepellent,latesnack,latesnacknote,lunch1,lunch1note,lunch2,lunch2note,mediaurl,morningtea,morningteanote,nappytype,note,notes,position,room,roomid,roomname,sessionofcare,signaturein,signatureout,signinparent,signinparentid,signoutparent,signoutparentid,staff,staffid,sunscreenam,sunscreenpm,tag,temperature,username
        RoomEntity bool=ratio num=centrestaffrequirements,childreninroom,staffinroom,staffreqd,totalchildrenincentre,totalstaffinrooms objs=children,staffs str=centre,centreid,picture,room,roomid,roomname
        RosterEntity bool=anaphylaxis,asthma,firstaid objs=friday,leaves,monday,rp,saturday,sunday,thursday,tuesday,wednesday str=comments,day,end,lunch,qualifications,reportdate,room,roomid,session,shift,staff,staffid,start
        SettingEntity num=unread obj=questions objs=track str=doctype,document,documentid,folder,mediaurl,name,roomid,title,url
        StatEntity num=posts,sleepchecks,sytaliochanges,totalposts,totalpostslast30,totalreflections objs=logs
        SytalioChangePopupEntity objs=nappychanges
        UploadTagEntity objs=aboriginalWays,developmentalmilestones,learningoutcomes,milestoneList,mtopoutcomes,nqs,nqsList,outcomeList,phoenixCups,principlesList,principlespractices,qldkindergartenoutcomes,theorists
        UserEntity bool=allergies,attending,contactnoprivate,friday2alt,fridayalt,incentre,isFriday,isFriday2,isMonday,isMonday2,isNappies,isRoomObject,isThursday,isThursday2,isTuesday,isTuesday2,isWednesday,isWednesday2,medication,monday2alt,mondayalt,nappyrashcream,nopost,postapprover,socialmedia,thursday2alt,thursdayalt,tuesday2alt,tuesdayalt,wednesday2alt,wednesdayalt date=dateadded,datetime,startdate,statusdate num=day,rprank obj=bookings objs=assignedchildren,children,parents,rooms,sleep,tags str=ContactNo,StaffId,StaffName,Status,address,alias,allergiesdescription,bankaccount,bankbsb,centre,centreid,child,childid,company,contactno,crn,email,emailaddress,emergencycontact,emergencycontactno,firstname,homephone,id,info,leavetype,location,middlename,name,nappytype,nextofkin,organisation,parent,parentid,parentname,password,phone,photoid,picture,position,postcode,profile,reason,relationship,room,roomid,roomid2,roomname,roomname2,severemedicalcondition,staff,staffid,staffname,stafftype,state,status,suburb,surname,sytalio,sytalioTime,taxid,title,token,user,userid,username,usertype,visitorpicture,workphone,wwcc
        WaitListEntity str=additionalinformation,centre,centreid,child1age,child1days,child1firstname,child1gender,child1surname,child2age,child2days,child2firstname,child2gender,child2surname,email,parentfirstname,parentsurname,phone,relationship
        """;

    /** The entity each collection's records are read as. */
    private static final String COLLECTIONS = """
        users=UserEntity children=UserEntity visitors=UserEntity responsiblepersons=UserEntity posts=MediaEntity
        messages=MediaEntity comments=CommentEntity messagecomments=CommentEntity swapshopcomments=CommentEntity
        attendances=ReportEntity sleepchecks=ReportEntity sunscreen=ReportEntity nappychanges=ReportEntity
        temperature=ReportEntity bottles=ReportEntity notes=ReportEntity privatenotes=ReportEntity
        dailyinformation=ReportEntity staffstatus=ReportEntity injuryreports=InjuryEntity medications=MedicationEntity
        goals=GarnoToEntity branotor=BranoTorEntity childdocuments=InfoEntity newsletters=DiaryEntity
        excursions=DiaryEntity programs=DiaryEntity events=CalendarEntity eventpdfs=CalendarEntity
        notifications=NotificationEntity reflections=ReflectionEntity checklists=ChecklistEntity qip=QipEntity
        evacuations=EvacuationEntity policies=SettingEntity staffdocuments=SettingEntity personaldocuments=SettingEntity
        usefulwebsites=SettingEntity welterexinfo=InfoEntity weather=InfoEntity forms=FormBuilderEntity
        elterex=HazardEntity meetings=MeetingEntity ccss=MeetingEntity rosters=RosterEntity
        vacancies=DayAvailabilityEntity bookings=CasualEntity library=LibraryEntity swapshop=MarketEntity
        boards=BoardEntity boardcards=BoardEntity boardlists=BoardEntity customtags=OutcomeEntity dalvelix=DiaryEntity
        uploadtags=UploadTagEntity rooms=RoomEntity centres=ConfigEntity
        """;

    private static final Map<String, Map<String, String>> KINDS = new HashMap<>();
    private static final Map<String, String> ENTITY = new HashMap<>();

    static {
        for (String line : TABLE.strip().split("\n")) {
            String[] t = line.trim().split(" ");
            Map<String, String> kinds = new HashMap<>();
            for (int i = 1; i < t.length; i++) {
                String[] kv = t[i].split("=", 2);
                for (String field : kv[1].split(",")) kinds.put(field, kv[0]);
            }
            KINDS.put(t[0], kinds);
        }
        for (String pair : COLLECTIONS.strip().split("\\s+")) ENTITY.put(pair.split("=")[0], pair.split("=")[1]);
    }

    /** The kind the collection's entity (or BaseEntity) gives the field, or null when it has no such field. */
    static String kind(String collection, String field) {
        Map<String, String> kinds = KINDS.get(ENTITY.get(collection));
        String k = kinds == null ? null : kinds.get(field);
        return k != null ? k : KINDS.get("BaseEntity").get(field);
    }
}
