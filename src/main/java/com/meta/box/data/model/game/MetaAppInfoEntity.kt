/*
 * Holds one game record as a Room row in the "meta_app" table and can also travel as a
 * Serializable or Parcelable object. Constructor properties are the stored columns. The @Ignore
 * properties in the class body hold runtime-only state such as a local APK path, a cache type and
 * a load percent. Derived getters turn status strings and bits of gameFlag into booleans.
 * writeToParcel and CREATOR.createFromParcel must keep exactly the same field order and encoding,
 * including a presence flag and a count before each nullable object list.
 */
package com.meta.box.data.model.game

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "meta_app")
data class MetaAppInfoEntity(
    @PrimaryKey var id: Long = 0L,
    var packageName: String = "",
    val appName: String? = null,
    var displayName: String? = null,
    var iconUrl: String? = null,
    val appVersionName: String? = null,
    val appVersionCode: Long = 0L,
    val fileSize: Long = 0L,
    var cdnUrl: String? = "",

    val updateTime: Long = 0L,

    val installEnvStatus: String? = null,

    val activeStatus: String? = null,
    val businessStatus: String? = null,

    val centralDirectorySHA1: String? = null,
    val caCentralDirectorySHA1: String? = null,

    val appDownCount: Long = 0L,
    val commentCount: Long = 0L,
    val rating: Double = 0.0,

    val briefIntro: String? = null,
    val manufacturer: String? = null,
    val shareUserUuid: String? = null,

    val minUnpackVersion: Int = 0,
    val caFileSize: Long = 0L,

    val ca: String? = null,

    val gameFlag: Long = 0L,

    val apkUrl: String? = null,
    val na: String? = null,
    val hasOuterChain: Boolean = false,

    val iconHeadTag: String? = null,

    val imageUrls: List<String>? = null,
    val images: List<GameImageInfo>? = null,
    val videos: List<GameVideoInfo>? = null,

    // 游戏详情
    val informations: List<GameDetailInformation>? = null,
    val description: String? = null,
    // 游戏更新类型（强制更新、选择更新）
    val regenerationMode: String? = null,
    // 游戏更新实现类型（覆盖安装、先删后装）
    val updateImplementation: String? = null,
    // 游戏详情标签
    val tabs: List<GameDetailTabInfo>? = null,

    val realNameAuthenticationMethod: String? = null,

    val resType: String? = null,
) : Serializable, Parcelable {
    // @Ignore keeps this and the following body properties out of the Room table, and
    // writeToParcel does not write them either, so a copy rebuilt from a Parcel gets their
    // defaults back.
    @Ignore
    var tagVos: List<GameTag>? = null

    @Ignore
    var video: GameVideoInfoRec? = null

    @Ignore
    var hasRec: Int = 0

    @Ignore
    var cacheType: Int = 0

    // When non-empty, this path takes priority over na and apkUrl in downloadPath.
    @Ignore
    var diskApkPath: String? = null

    @Ignore
    var reqId: String = ""

    @Ignore
    var loadPercent: Float = 0f

    // True only if id is positive, packageName is non-empty, and either isVirtual is passed true
    // or downloadPath is non-empty. For example, with id=5, a packageName, isVirtual=false and
    // diskApkPath, na and apkUrl all null, the result is false.
    fun dataCompleteToShow(isVirtual: Boolean): Boolean {
        return id > 0 && packageName.isNotEmpty() && (isVirtual || !downloadPath.isNullOrEmpty())
    }

    // Picks the source in the order diskApkPath, then na, then apkUrl, treating empty strings like
    // null. A local path becomes a file URI with exactly one leading slash: both "data/a.apk" and
    // "/data/a.apk" give "file:/data/a.apk". The result can still be null or empty when apkUrl is.
    val downloadPath: String?
        get() {
            return if (diskApkPath.isNullOrEmpty()) {
                if (na.isNullOrEmpty()) {
                    apkUrl
                } else {
                    na
                }
            } else {
                "file:" + if (diskApkPath!!.startsWith('/')) diskApkPath else "/$diskApkPath"
            }
        }

    val isSubscribed: Boolean
        get() = "SUBSCRIBED" == activeStatus

    val isMandatoryUpdate: Boolean
        get() = "mandatoryUpdate" == regenerationMode

    val isSelectUpdate: Boolean
        get() = "selectUpdate" == regenerationMode

    val isDeleteReInstallUpdate: Boolean
        get() = "deleteReinstall" == updateImplementation

    // The infix `and` binds tighter than `==`, so this tests bit 0 of gameFlag. With gameFlag=3
    // both this and isMgsFastPlayingGame are true, and with 2 only the next one is.
    val isMgsGame: Boolean
        get() = gameFlag and 1L == 1L

    val isMgsFastPlayingGame: Boolean
        get() = gameFlag and 2L == 2L

    val isInstallSystem: Boolean
        get() = INSTALL_ENV_SYSTEM == installEnvStatus

    // A null or empty status counts as virtual. Any value other than "VIRTUAL" or
    // INSTALL_ENV_SYSTEM makes both this and isInstallSystem false.
    val isVirtual: Boolean
        get() = installEnvStatus.isNullOrEmpty() || installEnvStatus == INSTALL_EVN_VIRTUAL

    // A positive cacheType wins outright, for example cacheType=2 gives 2 whatever hasRec is.
    // Otherwise hasRec==1 gives 0 and anything else gives 1. @JvmName makes the JVM getter
    // getIsSpec instead of isSpec, the name Kotlin gives by default to an is-prefixed property.
    val isSpec: Int
        @JvmName("getIsSpec")
        get() {
            return when {
                cacheType > 0 -> cacheType
                hasRec == 1 -> 0
                else -> 1
            }
        }

    override fun describeContents() = 0

    // hasOuterChain is written as 1 or 0. Each nullable object list is written as 0 when null, or
    // as 1, then its size, then each element. A two-image list writes 1, 2 and two elements, and
    // an empty list writes 1 and 0.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(packageName)
        writeString(appName)
        writeString(displayName)
        writeString(iconUrl)
        writeString(appVersionName)
        writeLong(appVersionCode)
        writeLong(fileSize)
        writeString(cdnUrl)
        writeLong(updateTime)
        writeString(installEnvStatus)
        writeString(activeStatus)
        writeString(businessStatus)
        writeString(centralDirectorySHA1)
        writeString(caCentralDirectorySHA1)
        writeLong(appDownCount)
        writeLong(commentCount)
        writeDouble(rating)
        writeString(briefIntro)
        writeString(manufacturer)
        writeString(shareUserUuid)
        writeInt(minUnpackVersion)
        writeLong(caFileSize)
        writeString(ca)
        writeLong(gameFlag)
        writeString(apkUrl)
        writeString(na)
        writeInt(if (hasOuterChain) 1 else 0)
        writeString(iconHeadTag)
        // writeStringList records null by itself, and createStringArrayList restores it, so
        // imageUrls needs no separate presence flag.
        writeStringList(imageUrls)
        if (images == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(images.size)
            for (i in images) {
                i.writeToParcel(this, flags)
            }
        }
        if (videos == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(videos.size)
            for (i in videos) {
                i.writeToParcel(this, flags)
            }
        }
        if (informations == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(informations.size)
            for (i in informations) {
                i.writeToParcel(this, flags)
            }
        }
        writeString(description)
        writeString(regenerationMode)
        writeString(updateImplementation)
        if (tabs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(tabs.size)
            for (i in tabs) {
                i.writeToParcel(this, flags)
            }
        }
        writeString(realNameAuthenticationMethod)
        writeString(resType)
    }

    companion object {

        /**
         * Compared against installEnvStatus in isVirtual.
         */
        const val INSTALL_EVN_VIRTUAL = "VIRTUAL"

        const val INSTALL_ENV_SYSTEM = "ANDROID_SYSTEM"

        @JvmField
        val CREATOR = object : Parcelable.Creator<MetaAppInfoEntity> {
            // packageName is non-null, so writeToParcel always writes a string there, which lets
            // the read use !! for parcels this class produced. For each nullable list, the first
            // readInt is the presence flag and the second, read only when the flag is non-zero, is
            // the element count handed to List.
            override fun createFromParcel(parcel: Parcel): MetaAppInfoEntity {
                // Arguments are read in the same order writeToParcel writes them
                return MetaAppInfoEntity(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        GameImageInfo.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        GameVideoInfo.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        GameDetailInformation.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        GameDetailTabInfo.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            // Parcelable.Creator needs this to size arrays for typed array reads. The slots start
            // as null.
            override fun newArray(size: Int): Array<MetaAppInfoEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
