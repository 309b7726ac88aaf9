package com.meta.box.ui.youthslimit

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.data.BackendFixture
import app.data.remote.DataApiService
import app.di.YouthsHomeViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Job 97: the youth home lists the games the back end offers in youth mode, through its view model and the data layer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class YouthsHomeTest {
    private lateinit var fixture: BackendFixture

    @After
    fun tearDown() = fixture.close()

    @Test
    fun youthHomeShowsTheYouthGames() {
        fixture = BackendFixture(extra = {
            single<DataApiService> { fixture.repository() }
            viewModel { YouthsHomeViewModelFactory.INSTANCE.invoke(this, it) as YouthsHomeViewModel }
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = YouthsHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val adapter = page.binding.rv.adapter as YouthsHomeAdapter
        val end = System.currentTimeMillis() + 10_000
        while (adapter.data.isEmpty()) {
            assertTrue("timed out waiting for the youth games", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val youthGames = fixture.backend.games.getGames().filter { it.tags.contains("休闲") }.map { it.name }
        assertEquals(youthGames, adapter.data.map { it.displayName })
    }
}
