package com.norlavio.sweetweather.common.main

import com.google.gson.annotations.SerializedName
import com.brimeto.base.bean.BaseBean

/**
 * App 初始化接口返回实体
 */
data class AppInitBean(
    var version: AppVersionBean? = null,

    @SerializedName("user_agreement")
    var userAgreement: String,//用户协议

    @SerializedName("privacy_policy")
    var privacyPolicy: String,//隐私条款

    @SerializedName("brand_activity")
    var brandActivity: String,//品牌活动

    @SerializedName("feed_back")
    var feedBack: String,//快速反馈

    @SerializedName("sales_center")
    var salesCenter: String,//销售中心

    @SerializedName("help_list")
    var helpList: String,//帮助列表

    @SerializedName("user_cancel")
    var userCancel: String,//用户注销

    @SerializedName("about_us")
    var aboutUs: String,//关于我们

    @SerializedName("privacy_policy_content")
    var privacyPolicyContent: String?,

    @SerializedName("privacy_policy_match")
    var privacyPolicyMatch: List<LinkMatchBean>?,

    @SerializedName("category_switch")
    var categorySwitch: String,

    @SerializedName("support_skip_info")
    var supportSkipInfo: SupportSkipInfo?,
    @SerializedName("withdraw_desc")
    var withdrawDesc: WithdrawDesc?,

    @SerializedName("make_money_desc")
    var makeMoneyDesc: MakeMoneyDesc?,

    //邀请码权限
    @SerializedName("invitation_code_auth")
    var invitationCodeAuth: String?,

    //邀请码开关
    @SerializedName("invite_code_switch")
    var inviteCodeSwitch: String?,

    //等级权益链接
    @SerializedName("level_equity_h5_url")
    var levelEquityH5Url: String?,

    //赚钱试运行说明
    @SerializedName("make_money_pilot_run_explain")
    var makeMoneyPilotRunExplain: String?,

    //我的销售业绩说明
    @SerializedName("my_sales_performance_explain")
    var mySalesPerformanceExplain: String?,

    //商品详情链接
    @SerializedName("route_h5_goods_detail_url")
    var routeH5GoodsDetailUrl: String?,

    //是否允许自定义加价
    @SerializedName("allow_custom_plus_price")
    var allowCustomPlusPrice: Int? = 1,

    //店铺培训
    @SerializedName("shop_train")
    var shopTrain: String?,

    //用户收益内容
    @SerializedName("user_income_content")
    var userIncomeContent: String?,

    //资质链接
    @SerializedName("qualification_link")
    var qualificationLink: String?,
) : BaseBean
