/*
 * Shows one stored share record on a detail screen with a three-column image grid, and offers
 * delete and edit actions in the app bar. onCreate reads the record id from the launching intent
 * and observes that record from the database through ShareObserver. Both menu actions read the
 * shareInfo field. Edit opens NewShareActivity with the record's id. Delete goes through a
 * confirmation dialog and then launchDelete, which removes the record's image files and its row
 * off the main thread and then closes the screen.
 */
package com.brivorio.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.brivorio.app.data.AppData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivorio.app.ImageGridAdapter
import com.brivorio.app.R
import com.brivorio.app.data.ShareInfo
import com.brivorio.app.tool.DialogClickListener
import app.helper.DialogUtils
import java.io.File
import java.text.DateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareInfoActivity : AppCompatActivity() {
    val adapter = ImageGridAdapter(this, 100f, 100f)
    /**
     * Null until a record has been delivered. While it is null, edit skips the launch, and
     * launchDelete skips the deletes but still finishes the activity.
     */
    var shareInfo: ShareInfo? = null
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        // Ids 1 and 2 match the items added in onCreateOptionsMenu, so changing one side means
        // changing the other.
        if (item.itemId == 1) {
            DialogUtils.showConfirm(this, "确定删除吗？删除后不能找回！", DialogClickListener(this, 4))
            return true
        }
        if (item.getItemId() == 2) {
            shareInfo?.let {
                val intent = Intent(this, NewShareActivity::class.java)
                intent.putExtra("id", it.id)
                startActivity(intent)
            }
            // Returns true even when shareInfo is null, so the tap is consumed with no effect.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_info)
        val actionBar = getSupportActionBar()
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(GridLayoutManager(this, 3))
        // If the intent has no id extra, the id falls back to DEFAULT_ID, which is 0.
        val id = getIntent().getIntExtra("id", DEFAULT_ID)
        val dateFormat: DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
        // Using this activity as the lifecycle owner ties updates to its lifecycle. The formatter
        // is created once and handed to the observer.
        AppData.database().getShareDao().observeById(id).observe(this, ShareObserver(this, dateFormat))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val add = menu.add(0, 1, 0, "删除")
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        val edit = menu.add(0, 2, 0, "修改")
        edit.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    companion object {
        const val DEFAULT_ID = 0

        /**
         * The delete confirmation's action.
         */
        @JvmStatic
        fun launchDelete(activity: ShareInfoActivity) {
            // File and database work runs on the IO dispatcher inside the activity's
            // lifecycleScope, so it is cancelled if the activity is destroyed first.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // Remove the stored image files before deleting the record
                activity.shareInfo?.let {
                    for (s in it.getImageList()) {
                        val file = File(s)
                        // Paths that no longer exist are skipped. The result of delete is not
                        // checked, so a file that fails to delete does not stop the record from
                        // being removed.
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                    AppData.database().getShareDao().delete(it)
                }
                // finish runs back on the main thread, and it happens even when shareInfo was
                // null.
                withContext(Dispatchers.Main) {
                    activity.finish()
                }
            }
        }
    }
}
