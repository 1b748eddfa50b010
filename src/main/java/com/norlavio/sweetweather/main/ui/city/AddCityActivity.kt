/*
 * Screen for finding and adding a city. initData asks AddCityVM for hot cities, then watches the
 * search field. A blank query shows child 0 of the switcher and clears the search, while any other
 * text shows child 1, starts a search and posts a tracking event. finish() closes the screen only
 * when viewModel.canFinish() allows it, so every close path, the title click included, goes
 * through that check. The keyboard opens once the field is laid out and is hidden on pause.
 */
package com.norlavio.sweetweather.main.ui.city

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alibaba.android.arouter.utils.TextUtils
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.databinding.MainCityAddActivityBinding
import com.norlavio.sweetweather.main.viewmodel.AddCityVM
import com.brimeto.base.base.BaseActivity
import com.brimeto.base.utils.ViewClick
import com.calsario.jiashu.UBTAgent
import me.goldze.mvvmhabit.utils.SoftKeyUtils
import me.goldze.mvvmhabit.utils.ToastUtils

class AddCityActivity : BaseActivity<MainCityAddActivityBinding,AddCityVM>() {
    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.main_city_add_activity

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        super.initData()
        viewModel.requestHotCity()
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as empty, so typing "  " shows child 0 and clears
                // the search.
                if(s.isNullOrEmpty() || TextUtils.isEmpty(s.trim())){
                    binding.vsSwitch.displayedChild = 0
                    viewModel.clearSearch()
                } else {
                    binding.vsSwitch.displayedChild = 1
                    // This runs on every edit, so typing "abc" requests three searches and posts
                    // event "426" three times, with keywords "a", "ab" and "abc".
                    viewModel.requestSearch(s.toString())
                    val map = HashMap<String,Any>()
                    map["keyword"] = s.toString()
                    UBTAgent.onEventPost("426",getPageId(),map)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.etSearch.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var flag = false
                // Send or Enter returns true and consumes the action; the search has already run
                // from the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEND || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    flag = true
                } else {
                    // For any other action, an empty field shows a toast asking for a keyword;
                    // both branches here return false, so default handling continues.
                    if(TextUtils.isEmpty(binding.etSearch.text?.trim())){
                        ToastUtils.showLong("请输入搜索关键字")
                        return false
                    }
                }
                return flag
            }

        })
        // If finish() refuses, the screen stays open, but the keyboard is still hidden.
        ViewClick.onClick(binding.titleText) {
            finish()
            SoftKeyUtils.hideKeyboard(this,binding.etSearch)
        }
        // Posted so the keyboard opens only after the field is attached and laid out.
        binding.etSearch.post { //打开键盘
            SoftKeyUtils.openKeyboard(binding.etSearch,this)
        }
    }

    override fun getPageName(): String {
        return "SelectCity_Show"
    }

    override fun getPageId(): String {
        return "425"
    }

    override fun finish() {
      // When canFinish() is false, the activity stays open and a toast asks the user to follow at
      // least one city.
      if(viewModel.canFinish()){
          super.finish()
      }else{
          ToastUtils.showShort("请至少关注一个城市天气哦")
      }
    }

    override fun onPause() {
        // Hides the keyboard before the screen leaves the foreground, so it does not stay open
        // over the next screen.
        SoftKeyUtils.hideKeyboard(this)
        super.onPause()
    }
}
