/*
 * Keeps the server endpoints as string constants: a base address, an IP and port pair, two
 * absolute upload and resource hosts, and many relative API paths grouped by business area
 * (notices, work reports, schedules, attendance, user and system, approvals, fixed assets). Every
 * member is a public static final String, so the class has no state and no behaviour. The request
 * helpers in OkHttpApi take whatever URL string they are given, so a relative path here is not a
 * complete address on its own.
 */
package com.example.lsxwork.api;

public class Api {

    /**
     * HOST does not refer to SERVER_IP or SERVER_PORT, so changing either of these two leaves HOST
     * as it is.
     */
    public static final String SERVER_IP="192.168.1.138";

    public static final String SERVER_PORT="8082";

    /**
     * HOST ends with a slash, and no relative path below begins with one, so joining HOST and a
     * path by plain concatenation gives exactly one separator; adding a leading slash to a path or
     * dropping this trailing one would change the joined URL.
     */
    public static final String HOST="http://webtest.company.example/";//服务端地址

    public static final String GETUPLOADTOKEN="sysCloudResource/getUploadToken";//获取七牛token

    /**
     * This is a complete URL on a different host, not a path under HOST, so prefixing it with HOST
     * would produce a broken address.
     */
    public static final String UPLOADQINIUP="http://up-z1.qiniup.com/";//上传七牛云图片

    /**
     * Also a complete base URL ending in a slash, independent of HOST.
     */
    public static final String IMGXIANGHU="http://oa.enclosure.company.example/";

    public static final String GETURIBYID="sysCloudResource/getResourceUrlById";//根据资源id获取资源地址

    /**
     * A single segment, so it sits directly under HOST rather than under the oa/ or sys/ prefixes
     * used by the other paths.
     */
    public static final String LOGIN="login";//用户登陆

    public static final String SAVEUSERAVATAR="oa/enterpriseUser/saveUserAvatar";//上传用户头像

    /**
     * The push endpoints live under sys/, as LOGIN's neighbours in the system group do, while most
     * business endpoints use oa/.
     */
    public static final String JIGUANGPUSHGETLIST="sys/jiguangPush/getList";//获取推送信息列表

    public static final String JIGUANGPUSHREAD="sys/jiguangPush/revampStatusRead";//推送标记为已读


    //通知公告接口
    public static final String NOTICLIST="oa/notice/queryPage";//获取通知公告列表

    public static final String NOTICEGET="oa/notice/get";//获取单个通知公告详情

    public static final String MYNOTICLIST="oa/notice/quryMyNoticePage";//获取我收到的公告列表

    public static final String NOTICERECEIVERNOTICE="oa/notice/receiverNotice";//标记通知公告为已查看

    public static final String NOTICESAVEUPDATE="oa/notice/saveOrUpdate";//保存/修改通知公告


    //工作报告接口
    public static final String STATEMENTGET="oa/workStatement/get";//获取单个工作报告详情

    public static final String STATEMENTDELETE="oa/workStatement/delete";//删除工作报告

    public static final String STATEMENTSAVEORUPDATE="oa/workStatement/saveOrUpdate";//保存/修改工作报告

    public static final String MYSTATEMENTLIST="oa/workStatement/myStatementQueryPage";//获取我发出的工作报告列表

    public static final String STATEMENTREADED="oa/workStatement/readed";//标记工作报告为已查看

    /**
     * The three work-report list paths differ only in the action name, myStatement, ccStatement or
     * myViewStatement followed by QueryPage, on the same workStatement controller.
     */
    public static final String CCSTATEMENTLIST="oa/workStatement/ccStatementQueryPage";//获取抄送给我的工作报告列表

    public static final String MYVIEWSTATEMENTLIST="oa/workStatement/myViewStatementQueryPage";//获取我查看过的工作报告列表




    //公司日程接口
    public static final String SCHEDULELIST="oa/schedule/getList";//获取公司日程列表

    public static final String SCHEDULEDETAIL="oa/schedule/getDetails";//查看单个公司日程详情

    public static final String ADDSCHEDULE="oa/schedule/save";//新建公司日程

    /**
     * Updates go to the revamp action and creates go to save, so the schedule controller uses
     * separate endpoints for new and existing records.
     */
    public static final String SCHEDULEUPDATE="oa/schedule/revamp";//修改公司日程

    public static final String SCHEDULEDEL="oa/schedule/del";//删除公司日程


    //考勤接口
    public static final String ALLPAGEKAOQIN="oa/clockIn/queryAllPage";//查询分页打卡记录列表查看公司所有记录（管理权限）

    public static final String MYPAGEKAOQIN="oa/clockIn/queryMySignPage";//查看我的考勤列表

    public static final String MYSTATISTICS="oa/clockIn/attendanceStatistics";//获取我的考勤统计

    public static final String SIGN="oa/clockIn/sign";//手机端打卡

    public static final String GETRULESWORK="oa/clockIn/getRulesWork";//根据工作时间规则Id获取工作时间规则

    /**
     * Despite the constant's name, this path is the generic get action of the clockIn controller,
     * the same controller as GETRULESWORK and WORKADDRESS.
     */
    public static final String RULESWORK="oa/clockIn/get";//根据工作地址规Id获取工作地址规则

    public static final String WORKADDRESS="oa/clockIn/getWorkAddress";//根据 工作地址规则list id bu 获取工作地址规则

    /**
     * The holiday schedule comes from the restRules controller, not clockIn, even though it sits
     * with the attendance paths.
     */
    public static final String RESTDAYLISTBYUSER="oa/restRules/queryRestDayListByUser";//用户获取假期安排


    //系统接口
    public static final String USERAPPMENU="sys/menu/queryUserAppMenu";//获取APP登入后的菜单

    public static final String USERINFO="oa/enterpriseUser/currentDetailed";//用户获取自己的轻量级信息

    public static final String USERDETAIL="oa/enterpriseUser/get";//获取用户基本信息（网页端）

    public static final String USERTREE="oa/enterpriseUser/getUserTree";//获取用户树形结构（后台）

    /**
     * The version check is under sys/ rather than oa/enterpriseUser like the surrounding user
     * paths.
     */
    public static final String GETVERSION="sys/getAndroidVersion";//app获取手机版本


    public static final String USERLIST="oa/enterpriseUser/pageList";//获取企业下用户列表

    public static final String SENDPWD="oa/enterpriseUser/revampPwd";//修改密码

    public static final String RESETPWD="oa/enterpriseUser/resetPassword";//重置密码

    public static final String SELECTPWD="oa/enterpriseUser/pwdVerify";//校验密码

    public static final String REVAMPEMAIL="oa/enterpriseUser/revampEmail";//换绑邮箱(检验验证码的时候走)

    public static final String VERIFEMAIL="oa/enterpriseUser/eMailVerif";//邮箱验证码的校验

    public static final String SAVEEMAIL="oa/enterpriseUser/saveEmail";//保存邮箱

    public static final String REVAMPPHONE="oa/enterpriseUser/revampPhone";//换绑手机(检验验证码的时候走)

    public static final String SENDSMS="oa/enterpriseUser/sendSms";//发送短信验证码（得到手机号码，再发短信（接口，不用登录））

    public static final String SENDSMSNO="oa/enterpriseUser/sendSmsNo";//发送短信验证码（输入手机号码，再发短信（接口，不用登录））

    public static final String SENDEMAIL="oa/enterpriseUser/sendEMail";//新增邮箱发送验证码（接口，不用登录）

    public static final String DELEMAIL="oa/enterpriseUser/delEmail";//删除邮箱

    public static final String SMSVERIF="oa/enterpriseUser/smsVerif";//发送短信验证码的校验（接口，不用登录）




    //审批接口
    public static final String GETPROCESSEDLIST="oa/application/getProcessedList";//获取待我处理的审批列表

    public static final String GETSPONSORLIST="oa/application/getSponsorList";//获取我发起的审批列表

    public static final String GETWAITLIST="oa/application/getWaitList";//获取待我审批的审批列表

    public static final String SAVE="oa/application/save";//保存审批

    public static final String SPAPPROVAL="oa/application/approval";//审批操作流转

    public static final String SPGETDETAIL="oa/application/getDetails";//查看审批详情

    public static final String GETCARBONCOPYLIST ="oa/application/getCarbonCopyList";//获取抄送给我的审批列表

    /**
     * Leave statuses come from the vacation controller, while every other approval path here is on
     * application.
     */
    public static final String LEAVESTATUSLIST="oa/vacation/getList";//获取请假 状态列表




    //固定资产
    public static final String ASSETSLIST="oa/corpProperty/queryPage";//获得我的固定资产详细列表（使用中）

    /**
     * Points to queryAll on the corpPost controller; it is the only fixed-asset path with no
     * description and no paging action in its name.
     */
    public static final String CORPPOST="oa/corpPost/queryAll";

    //固定资产申请借用
    public static final String CORPPROPERTYFLOWSAVE="oa/corpPropertyFlow/saveOrUpdate";//新增/保存固定资产领用申请（app/web）

    /**
     * Although the name says FLOW, this path is on the corpProperty controller, not
     * corpPropertyFlow.
     */
    public static final String CORPPROPERTYFLOWDELETE="oa/corpProperty/delete";//删除固定资产（包括固定资产分类）（app/web）

    public static final String CORPPROPERTYFLOWSHIYONG="oa/corpPropertyFlow/queryPropertyBorrowPage";//固定资产领用申请列表查询

    /**
     * The string is identical to ASSETSLIST, but the two are separate constants, so editing one
     * does not change the other.
     */
    public static final String CORPPROPERTYFLOWXIANZHI="oa/corpProperty/queryPage";//固定资产查询

    public static final String CORPPROPERTYFLOWGET="oa/corpProperty/getCorpProperty";//查看单个固定资产

    //固定资产归还
    public static final String CORPPROPERTYFLOWRETURN="oa/corpPropertyFlow/returnProperty";//固定资产归还

    //固定资产报废
    public static final String CORPPROPERTYFLOWBAOFEI="oa/corpProperty/queryPropertyScrapPage";//固定资产报废列表查询

    /**
     * Withdrawing a scrapped asset and the scrap request itself both use corpProperty actions, not
     * corpPropertyFlow.
     */
    public static final String CORPPROPERTYFLOWHUANYUAN="oa/corpProperty/propertyScrapReturn"; //固定资产报废  撤回

    //资产报废
    public static final String CORPPROERTYSCRAP="oa/corpProperty/propertyScrap";//资产报废  申请

}
