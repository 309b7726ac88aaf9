package app.data

import android.os.Build
import android.os.Environment
import app.cache.SimpleDiskLruCache
import app.data.remote.getRecommendGameInfo
import app.data.remote.searchGames
import app.data.repository.RepositoryImpl
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import retrofit2.Retrofit

/**
 * The game flows of the data layer, through the app's Retrofit to the back-end stand-in. Search games: the
 * search screen's call runs the repository's search flow; the games whose name holds the word come first, then those
 * whose introduction does, page by page. Assistant ball: the games related to the running one, whose first
 * page is kept on disk for ten minutes.
 */
@RunWith(RobolectricTestRunner::class)
class GameDataFlowsTest {
    private lateinit var fixture: BackendFixture
    private lateinit var data: RepositoryImpl
    private val backend get() = fixture.backend

    @Before
    fun setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000)
        fixture = BackendFixture()
        data = fixture.repository()
    }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun searchFindsTheBackEndsGamesByNameFirstPageByPage() = runBlocking {
        val first = data.searchGames("星球", 1, 1, "input", Build.MODEL).first()
        assertTrue(first.toString(), first.isSuccess)
        assertEquals(listOf(1004L), first.data!!.dataList!!.map { it.id })
        assertFalse(first.data!!.end)

        val second = data.searchGames("星球", 2, 1, "input", Build.MODEL).first()
        assertEquals(listOf(1001L), second.data!!.dataList!!.map { it.id })
        assertTrue(second.data!!.end)

        assertTrue(data.searchGames("不存在的游戏", 1, 20, "input", Build.MODEL).first().data!!.dataList!!.isEmpty())
    }

    @Test
    fun assistantGamesLeaveOutTheRunningGameAndKeepTheFirstPageForTenMinutes() = runBlocking {
        val running = backend.games.game(1001)
        val first = data.getRecommendGameInfo(running.packageName, 1, 10).first()
        assertTrue(first.toString(), first.isSuccess)
        assertEquals(backend.games.getGames().map { it.id } - 1001L, first.data!!.dataList!!.map { it.id })
        assertFalse(first.isCache)

        val asked = backend.requestCount()
        val again = data.getRecommendGameInfo(running.packageName, 1, 10).first()
        assertTrue(again.isCache)
        assertEquals(first.data!!.dataList!!.map { it.id }, again.data!!.dataList!!.map { it.id })
        assertEquals(asked, backend.requestCount())

        assertFalse(data.getRecommendGameInfo(running.packageName, 2, 10).first().isCache)
        assertEquals(asked + 1, backend.requestCount())
    }

    @Test
    fun aDiskCacheJournalOfAnotherVersionLeavesTheAppsOtherFiles() {
        val kept = File(fixture.app.filesDir, "kept").apply { writeText("kept") }
        // the journal as an older version of the app wrote it, met on the next start
        fixture.app.filesDir.walk().first { it.name == "journal" }.writeText("libcore.io.DiskLruCache\n1\n1\n1\n\n")
        SimpleDiskLruCache(fixture.app)
        assertTrue(kept.exists())
    }
}
