/*
 * Holds the app's fixed values as public static final fields: a few short numeric strings, one int
 * code and a long list of request URLs. Most URLs are built by joining one of two bases with a
 * controller/action path and a credential segment. The first form is SERVER plus "android.php/..."
 * plus IDKEY, and the second is DOMAIN plus a path plus IdKey. Every field is a compile-time
 * constant, so the compiler copies its value into each class that reads it, and editing a value
 * means recompiling those readers too. No state is held and no call order applies.
 */
package com.PriraTix.priratix_Utils;

/**
 * 常量类
 */
public class Constant {

    // 请求图片张数
    public static final String QUOTA = "1000";
    // 1000旅行历史 1001每日签到 1002绩效奖励
    public static final String HOST = "1002";
    /**
     * ALLTAS and ALLTASDS hold the first two codes from the list in the comment above HOST. ALLTAS
     * has the same text as QUOTA but is a separate field, so changing one leaves the other as it
     * was.
     */
    public static final String ALLTAS = "1000";
    public static final String ALLTASDS = "1001";

    //*******************自由锁用到的调用几种方法的恒量**********************
    public static final int SUBMITBIDS = 1000;//抢标
    //*******************************************************************


    // *******服务器地址
    public static final String SERVER = "http://app.taskhub.example/shiping/";
    // ********************检测更新**********//
    public static final String update = "http://app.taskhub.example/update/update.php";
    /**
     * DOMAIN is the second base. Constants built on it add the controller path directly, with no
     * "android.php/" entry segment, and end with IdKey rather than IDKEY. DOMAIN, SERVER, IDKEY
     * and IdKey must stay declared above every constant that uses them by simple name, because
     * Java rejects a forward reference in a static initializer.
     */
    public static final String DOMAIN = "http://app.taskhub.example/portal/";
    /**
     * IDKEY is the credential path segment placed at the end of every SERVER-based endpoint in
     * this class. Its text is copied into each of those constants at compile time, so the
     * credential ends up inside the request path itself.
     */
    public static final String IDKEY = "id/888/key/999";
    /**
     * IdKey is the credential segment for the DOMAIN-based endpoints. Its name differs from IDKEY
     * only in letter case, so check which one a new constant should end with. Here every SERVER
     * path uses IDKEY and every DOMAIN path uses IdKey.
     */
    public static final String IdKey = "id/YOUR_APP_ID/key/YOUR_APP_KEY";//替换
    /**
     * MKI has the same text as IdKey but is a separate field, and no constant in this class is
     * built from it.
     */
    public static final String MKI = "id/YOUR_APP_ID/key/YOUR_APP_KEY";
    /**
     * 时间排序
     */
    public static final String TOKEN = SERVER + "android.php/Zhuche/logintoken/" + IDKEY;
    public static final String HOST_TIME = SERVER + "android.php/Task/dytime/" + IDKEY;
    public static final String SELL = SERVER + "android.php/Personalitytask/sell/" + IDKEY;//出售
    /**
     * 距离排序
     */
    public static final String HOST_DISTANCE = SERVER + "android.php/Task/dysy/" + IDKEY;

    /**
     * 最新资讯
     */
    public static final String TASK = DOMAIN + "News/task/" + IdKey;
    /**
     * These News endpoints share the News/ controller under DOMAIN and differ only in the action
     * segment (count, delexx, read, info). Moving that controller therefore means editing each of
     * these lines.
     */
    public static final String XIAOXISHU = DOMAIN + "News/count/" + IdKey;
    public static final String SHANCHUXIAOXI = DOMAIN + "News/delexx/" + IdKey;
    public static final String YIDUXIAOXI = DOMAIN + "News/read/" + IdKey;
    public static final String LISTSHUJU = DOMAIN + "News/info/" + IdKey;


    /**
     * 接任务详情
     */
    public static final String TASK_ID = SERVER + "android.php/Task/lxphone/" + IDKEY;


    /**
     * 登录
     */
    public static final String LOGIN_LOGIN = SERVER + "android.php/Login/login/" + IDKEY;
    public static final String LOGIN_FORGET = SERVER + "android.php/Login/forget/" + IDKEY;
    public static final String LOGIN_YZM = SERVER + "android.php/Login/yzm/" + IDKEY;

    /**
     * 注册
     */
    public static final String REGSITER_REGISTER = SERVER + "android.php/Zhuche/register/" + IDKEY;
    public static final String REGSITER_YZM = SERVER + "android.php/Zhuche/yzm/" + IDKEY;

    /**
     * 个人资料
     */
    public static final String PERSONALPERSONALDATA_USERNAME = DOMAIN + "User/username/" + IdKey;
    /**
     * This group mixes both bases. USERNAME on the line above goes through DOMAIN with IdKey,
     * while USER, FORGET and YZM go through SERVER with IDKEY.
     */
    public static final String PERSONALPERSONALDATA_USER = SERVER + "android.php/User/user/" + IDKEY;
    /**
     * PERSONALPERSONALDATA_FORGET and PERSONALPERSONALDATA_YZM hold exactly the same values as
     * LOGIN_FORGET and LOGIN_YZM. They are independent fields, so a path change has to be made in
     * both places to keep them equal.
     */
    public static final String PERSONALPERSONALDATA_FORGET = SERVER + "android.php/Login/forget/" + IDKEY;
    public static final String PERSONALPERSONALDATA_YZM = SERVER + "android.php/Login/yzm/" + IDKEY;


    /**
     * 个人钱包里的账表1 收益
     */
    public static final String QIANBAO = SERVER + "android.php/hongli/ffje/" + IDKEY;

    /**
     * 获取个人余额
     */
    public static final String MONEY = DOMAIN + "User/usermoney/" + IdKey + "/";

    /**
     * 个人钱包里的账表1 收藏
     */

    public static final String PERSONALMYCOLLECT = DOMAIN + "Collection/jsoncollection/" + IdKey;
    public static final String PERSONALHAVELABEL = DOMAIN + "Collection/jsonorderlabel/" + IdKey;

    /**
     * 个人钱包里环信融入数据
     */
    public static final String HUIHUA = SERVER + "android.php/Huanxin/liaotian/" + IDKEY;//会话
    /**
     * The chat and friend endpoints all sit under one SERVER controller path and differ only in
     * the action name. A change to that controller path has to be repeated on each of them.
     */
    public static final String HAOYOUGUANX = SERVER + "android.php/Huanxin/jlfriend/" + IDKEY;//好友关系
    public static final String HAOYOULIEBIAO = SERVER + "android.php/Huanxin/friendid/" + IDKEY;//好友列表

    public static final String TIANJIA = SERVER + "android.php/Huanxin/friend/" + IDKEY;//添加好友
    public static final String SHANCHUHAOYOU = SERVER + "android.php/Huanxin/deletefriend/" + IDKEY;//删除好友

    public static final String TONGXUNLU_MAIKKIST = SERVER + "android.php/Huanxin/maillist/" + IDKEY;
    public static final String TONGXUNLU_HQPHONE = SERVER + "android.php/Huanxin/hqphone/" + IDKEY;

    /**
     * 个人钱包里的账表1 我要赚钱
     */
    public static final String TOP_UP = SERVER + "android.php/Bank/chongzhi/" + IDKEY;//余额充值
    /**
     * Unlike its neighbours, TZ goes through index.php instead of android.php and ends in "t_id/"
     * with no credential segment. The id is expected to follow directly: appending 5, for example,
     * gives SERVER + "index.php/Helpsm/tz/t_id/5".
     */
    public static final String TZ = "" + SERVER + "index.php/Helpsm/tz/t_id/";//通知
    /**
     * 发布需求------标签-------
     */
    public static final String LABEL = SERVER + "android.php/Needs/sorta/" + IDKEY;

    /**
     * 个人钱包里的账表1 帮助与设置
     */

    public static final String PERSONALHELP = "http://app.taskhub.example/shiping/index.php/Helpsm/help/id/123/key/999";


    public static final String LABEL_MFSELECT = DOMAIN + "Task/mflabel/" + IdKey;
    public static final String LABEL_LABEL = DOMAIN + "Task/labelbq/" + IdKey;
    /**
     * 发布需求--------出租
     */
    public static final String RENTOUT = DOMAIN + "Individuality/rental/" + IdKey;
    /**
     * 发布需求-----找工作
     */
    public static final String JOBWANTED = DOMAIN + "Individuality/resume/" + IdKey;

    /**
     * 个人名片主界面
     */
    public static final String PERSONALCARD_MAIN = SERVER + "android.php/Needs/main/" + IDKEY;

    /**
     * 个人名片投诉界面
     */
    public static final String PERSONALCARD_JSONHEAD = SERVER + "android.php/User/jsonhead/" + IDKEY;
    public static final String COMPLAINT = SERVER + "android.php/Needs/ard/" + IDKEY;

    public static final String POSTING = SERVER + "android.php/Photopic/photo/" + IDKEY;
    public static final String MORE = SERVER + "android.php/Forumf/forumf/" + IDKEY;

    public static final String WITHDRAWALBUTTON = SERVER + "android.php/Bank/jsonbankinfo/" + IDKEY;//列表数据

    public static final String WITHDRAWALBUTTONSELECTIVETYPE = SERVER + "android.php/Bank/bank/" + IDKEY;
    /**
     * 添加银行卡类型 选择 账户类型以及账号
     */
    public static final String WBSTYPECONTENT = SERVER + "android.php/Bank/bankinfo/" + IDKEY;
//银行账号优化
    public static final String MINGLING = SERVER + "android.php/Bank/tx/" + IDKEY;
    public static final String MM = SERVER + "android.php/Bank/fsml/" + IDKEY;
    public static final String BANKDELETE = SERVER + "android.php/Bank/bankdelete/" + IDKEY;
    /**
     * 红利
     */
    public static final String PER_BONUS = SERVER + "android.php/Hongli/bonus/" + IDKEY;
    //恒心里面的快到期
    public static final String INV_MAILLIST = SERVER + "android.php/Hongli/maillist/" + IDKEY;
    //恒心里面的获取电话
    public static final String INV_HQPHONE = SERVER + "android.php/Hongli/hqphone/" + IDKEY;

    /**
     * FFJE has the same value as QIANBAO above. Both spell the controller segment in lower case,
     * unlike the capitalised Hongli entries just before this line.
     */
    public static final String FFJE = SERVER + "android.php/hongli/ffje/" + IDKEY;
    /**
     * 帮助---我的余额
     */
    public static final String INFORMATION_JSONSELL = SERVER + "android.php/Personalitytask/jsonsell/p/1/" + IDKEY;//族长版---跑腿
    public static final String INFORMATION_MFJSONSELL = SERVER + "android.php/Personalitytask/mfjsonsell/p/1/" + IDKEY;//拍摄版
    public static final String INFORMATION_FJJSONSELL = SERVER + "android.php/Personalitytask/fjjsonsell/p/1/" + IDKEY;//公交版

    public static final String PERSONALBALANCESUBSIDIARY = SERVER + "android.php/Bank/zdmx/" + IDKEY;//个人余额明细
    /**
     * 主界面今日精选图片
     */
    public static final String COMMENTS_COMMENTINFO = SERVER + "android.php/Photopic/commentinfo/" + IDKEY;
    public static final String COMMENTSP_JSONCOMMENT = SERVER + "android.php/Photopic/jsoncomment/" + IDKEY;
    /**
     * 个人钱包------我的消费
     */
    public static final String PERSONALFEEDBACK = SERVER + "android.php/Idea/ideas/" + IDKEY;
    /**
     * 拍摄----标签判断收藏
     */
    public static final String DISCUSS_lQXORDERLABEL = SERVER + "android.php/Collection/qxorderlabel/" + IDKEY;
    /**
     * DETAIL_ORDERLABEL and DISCUSS_ADAPTER resolve to the same DOMAIN path. COLLECT_ADAPTER
     * equals QXCOLLECTION at the end of the class, so each pair has to be kept in step by hand.
     */
    public static final String DETAIL_ORDERLABEL = DOMAIN + "Collection/orderlabel/" + IdKey;
    public static final String DETAIL_ADAPTER = SERVER + "android.php/Photopic/zan/" + IDKEY;
    public static final String DISCUSS_ADAPTER = DOMAIN + "Collection/orderlabel/" + IdKey;
    public static final String COLLECT_ADAPTER = DOMAIN + "Collection/qxcollection/" + IdKey;
    /**
     * 任务标签详情
     */
    public static final String ALLTASKS = DOMAIN + "Task/tasksy/" + IdKey + "/";//附近任务
    /**
     * ALLTASKS and ALLTASKSTIME end with a slash after IdKey. A value appended to them therefore
     * becomes its own path segment instead of running into the key text.
     */
    public static final String ALLTASKSTIME = DOMAIN + "Task/tasktime/" + IdKey + "/";//最新任务
    /**
     * 任务标签详情
     */
    public static final String REPORT = SERVER + "android.php/Photopic/report/" + IDKEY;//图片处理
    public static final String DETAIL_BIAOQIAN = SERVER + "android.php/Needs/biaoqian/" + IDKEY;//图片处理后的检索
    public static final String DETAIL = SERVER + "android.php/Photopic/jsonphoto/" + IDKEY;//通过标签搜索附近图片
    //检索：出售
    public static final String INFORMATION_RESUMENEARBY = DOMAIN + "Individuality/resumenearby/" + IdKey + "/p/";
    /**
     * These constants end right after the page marker, so whatever the caller appends becomes the
     * page value. For example, INFORMATION_JSONRENTAL + "3" ends in "Individuality/jsonrental/" +
     * IdKey + "/p/3".
     */
    public static final String INFORMATION_JSONRENTAL = DOMAIN + "Individuality/jsonrental/" + IdKey + "/p/";//族长版
    public static final String INFORMATION_MFJSONRENTAL = DOMAIN + "Individuality/mfjsonrental/" + IdKey + "/p/";//拍摄版
    public static final String INFORMATION_FJMFJSONRENTAL = DOMAIN + "Individuality/fjmfjsonrental/" + IdKey + "/p/";//公交版
    //检索：接
    public static final String INFORMATION_JSONRESUME = DOMAIN + "Individuality/jsonresume/" + IdKey + "/p/";
    public static final String INFORMATION_MFJSONRESUME = DOMAIN + "Individuality/mfjsonresume/" + IdKey + "/p/";
    //发布任务的接口
    public static final String PUSH = SERVER + "android.php/Androidpush/push/" + IDKEY;
    //帮助
    public static final String XTNEWS = SERVER + "android.php/Helpsm/xtnews/";

    //投诉和提问列表(綁手机号识别id)
    public static final String QUOTATION = DOMAIN + "Uploadtask/uploadtask/" + IdKey;
    /**
     * 族长版主界面------检索任务-----租借-----接附近的
     */
    public static final String HISCHOICE = DOMAIN + "Bid/pitchon/" + IdKey;
    /**
     * ISSUED and ELECTED share the Taskjx controller. Unlike the "/p/" constants, they end
     * directly at IdKey with no trailing separator.
     */
    public static final String ISSUED = DOMAIN + "Taskjx/taskend/" + IdKey;
    public static final String ELECTED = DOMAIN + "Taskjx/bid/" + IdKey;
    /**
     * 族长版主界面------检索任务-----租借-------我出的任务
     */
    public static final String LITYUSED = DOMAIN + "Individuality/used/" + IdKey;
    public static final String JULIPAIX = DOMAIN + "Individuality/fjjsonused/" + IdKey;
    /**
     * 族长版主界面------检索任务-----租借-----接已点
     */
    public static final String MORPX = DOMAIN + "Individuality/jsonused/" + IdKey;
    public static final String MOHUJULI = DOMAIN + "Individuality/fjmhused/" + IdKey;
    public static final String MOHUSHIJIAN = DOMAIN + "Individuality/mfjsonused/" + IdKey;
    /**
     * 族长版主界面------检索任务-----租借-----接出租已接的
     */
    public static final String BRINGIN_TASK_JSONJOB = DOMAIN + "Individuality/jsonjob/" + IdKey + "/p/";
    /**
     * The three BRINGIN_TASK variants differ only in the action prefix (none, fj, mf). Each ends
     * at "/p/", so a page number appended to it completes the path.
     */
    public static final String BRINGIN_TASK_FJJSONJOB = DOMAIN + "Individuality/fjjsonjob/" + IdKey + "/p/";
    public static final String BRINGIN_TASK_MFJSONJOB = DOMAIN + "Individuality/mfjsonjob/" + IdKey + "/p/";
    /**
     * 族长版主界面------检索任务-----租借-----接出租已出的
     */
    public static final String BRINGIN = DOMAIN + "Individuality/joba/" + IdKey;
    //投标
    public static final String THETENDERDETAILS = DOMAIN + "Bid/jsonbid/" + IdKey;
    //提交报价
    public static final String SUBMITORDER = DOMAIN + "Bid/uploadbid/" + IdKey;

    /**
     * ISSUEDACHIEVE is the only one of these four bid and task actions built on SERVER with IDKEY.
     * The other three use DOMAIN with IdKey, so their paths have a different shape.
     */
    public static final String ISSUEDACHIEVE = SERVER + "android.php/Bid/updateselectq/" + IDKEY;//*提供任务*
    public static final String ISSUEDDELETETHETASK = DOMAIN + "Taskoff/Taskoff/" + IdKey;//撤销任务*
    public static final String ELECTEDACHIEVE = DOMAIN + "Taskend/provide/" + IdKey;
    public static final String ELECTEDDELETETHETASK = DOMAIN + "Taskoff/bidoff/" + IdKey;
    //获取手机验证码
    public static final String CHANGETHEPHONE_YZM = SERVER + "android.php/Modi/yzm/" + IDKEY;
    //修改手机号码
    public static final String CHANGETHEPHONE_MODI = SERVER + "android.php/Modi/Modi/" + IDKEY;
    //证书等搜索1
    public static final String DEMAND = DOMAIN + "Taskend/demand/" + IdKey;
    //夸族长数据（我的族长列表）
    public static final String SAMSUNGEVALUATION = DOMAIN + "Comment/comment/" + IdKey;
    //夸协助者数据（我的协助者列表）
    public static final String TWOSTAREVALUATION = DOMAIN + "Comment/commenta/" + IdKey;
    //我的角色：获取数据
    public static final String PERSONAL = DOMAIN + "User/jsonhead/" + IdKey;
    //分享的网页
    public static final String SHAREHTML = "http://app.taskhub.example/shiping/index.php/Helpsm/share.html";
    //关于约定
    public static final String AGREEMENT = "http://app.taskhub.example/shiping/index.php/Helpsm/helpsm/id/123/key/999";
    //隐私协议
    public static final String XIEYI = "http://app.taskhub.example/shiping/index.php/Helpsm/userxy";
    //我的角色：今日收益
    public static final String EarningYesterday = DOMAIN + "Earnings/zrearnings/" + IdKey;
    //我的角色：明细
    public static final String AccountBalanceJson = DOMAIN + "Earnings/detailed/" + IdKey;
    //我的角色：徒弟分红
    public static final String InitialDividendJson = DOMAIN + "Earnings/bonus/" + IdKey;
    //我的角色：长期分红
    public static final String DividendsLongTime = DOMAIN + "Earnings/cqbonus/" + IdKey;
    //我的角色：我的订阅
    public static final String DINGYUE = DOMAIN + "Subscription/jscount/" + IdKey;

    //删除需求数据
    public static final String DEMAND_DELETETASK = DOMAIN + "Personality/deletetask/" + IdKey;
    //求解---》全部需求（只可以看到标题）返回的是list---》数组
    public static final String DEMAND_TASK = DOMAIN + "Personality/task/" + IdKey;

    //私信列表
    public static final String ASS = DOMAIN + "Association/association/" + IdKey + "/u_id/";
    //私信小头像
    public static final String ASS_MSG_POINT = DOMAIN + "User/jsonhead/" + IdKey + "/u_id/";
    //更改私信点击状态
    public static final String ASS_MSG_POINT_CHANGE = DOMAIN + "Association/mark/" + IdKey + "/u_id/";
    //根据月份展示信息
    public static final String ASS_MY_MSG = DOMAIN + "Association/yf/" + IdKey + "/u_id/";
    //按内容删除私信
    public static final String ASS_MY_MSG_DEL = DOMAIN + "Association/dele/" + IdKey;
    //根据月份发私信
    public static final String ASS_MY_MSG_UP = DOMAIN + "Association/upload/" + IdKey;
    //根据月份发私信-读取协助者图片
    public static final String ASS_EDT1 = DOMAIN + "Association/release/" + IdKey;
    //根据月份发私信-读取报名列表
    public static final String ASS_EDT2 = DOMAIN + "Association/photo/" + IdKey;
    //根据月份发私信-读取报名列表
    public static final String ASS_EDT3 = DOMAIN + "Association/updateinfo/" + IdKey;
    //社群消息里图片的地址前缀(上传后服务器返回的文件名接在后面)
    public static final String ASS_PIC = "http://api.shop.example/app/";
    //标签号码
    public static final String BIAOQIAN_DETAIAL = DOMAIN + "Task/label/" + IdKey;
    //我的收藏
    public static final String COLLECTION = DOMAIN + "Collection/collection/" + IdKey;
    //按标签收藏
    public static final String QXCOLLECTION = DOMAIN + "Collection/qxcollection/" + IdKey;




}
