/*
 * Shows one article page. launch() starts it from the app's current activity and passes the
 * article id and title as extras. initData() reads those extras back, adds the header row through
 * setArticleContent, and then starts the body request with requestData. The title also becomes the
 * page statistics value, and finishing the page posts event 416 with that value.
 */
package com.norlavio.sweetweather.wellness.ui

import android.content.Intent
import android.os.Bundle
import com.norlavio.sweetweather.wellness.BR
import com.norlavio.sweetweather.wellness.R
import com.norlavio.sweetweather.wellness.databinding.WellnessArticleContentActivityBinding
import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentVM
import com.brimeto.base.base.BaseActivity
import com.calsario.jiashu.UBTAgent
import me.goldze.mvvmhabit.base.AppManager

class WellnessArticleContentActivity :
    BaseActivity<WellnessArticleContentActivityBinding,ArticleContentVM>() {

    companion object{
        /**
         * Nothing is launched when the app manager has no current activity.
         */
        fun launch(id: String,title: String){
            AppManager.getAppManager().currentActivity?.apply {
                var intent = Intent(this, WellnessArticleContentActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra(PARAMS_TITLE, title)
                startActivity(intent)
            }
        }

        const val PARAMS_TITLE = "title"
    }

    var title: String? = ""


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.wellness_article_content_activity
    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        // The title is read before either view model call, so the header row is first in the list
        // and getPageValue already has the title.
        title = intent.getStringExtra(PARAMS_TITLE)
        viewModel.setArticleContent(title?:"")
        viewModel.requestData(intent.getStringExtra("id")!!)
    }

    override fun getPageValue(): HashMap<String, Any?>? {
        return hashMapOf("title" to (title ?: ""))
    }

    override fun getPageId(): String {
        return "417"
    }

    override fun getPageName(): String {
        return "HealthyAtc_Show"
    }

    override fun finish() {
        UBTAgent.onEventPost("416",pageValue)
        super.finish()
    }


}
