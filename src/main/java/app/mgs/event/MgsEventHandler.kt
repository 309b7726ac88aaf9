/*
 * Takes room notices and room command events from the cross-process event bus and applies them to
 * the RoomSession passed in. It parses their JSON with the shared Gson mapper and handles room
 * info replacement, member joins and leaves, room state changes and teardown. A member list sync
 * compares the stored member ids with the incoming ones and sends leavers, then joiners, through
 * applyMemberChanges. applyMemberChanges locks the session while it edits the member lists and
 * sends notifications. A parse failure is logged and becomes null instead of throwing.
 */
package app.mgs.event

import app.mgs.command.MgsInteractor
import app.mgs.holder.NotifyEventClient
import app.mgs.util.JsonMapper
import com.meta.biz.mgs.data.model.CMDDataUnitInfoUpdate
import com.meta.biz.mgs.data.model.CMDDataUnitMemberListSync
import com.meta.biz.mgs.data.model.CMDDataUnitMemberUpdate
import com.meta.biz.mgs.data.model.CMDUnitDestroy
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.MgsRoomCmdEvent
import com.meta.biz.mgs.data.model.MgsRoomInfo
import timber.log.Timber
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import xiaofei.library.hermes.eventbus.HermesEventBus

/**
 * Each event is checked against the room held by roomManager, by package name or by unit id,
 * before anything changes.
 */
class MgsEventHandler(val roomManager: RoomSession) {
    init {
        // Registering in the constructor means the @Subscribe methods below receive events as soon
        // as the handler exists.
        HermesEventBus.getDefault().register(this)
    }

    @Synchronized
    fun applyMemberChanges(
        memberList: ArrayList<Member>?,
        memberIds: ArrayList<String>,
        isParent: Boolean,
        isJoinRoom: Boolean,
    ) {
        // An empty id list returns before any lookup or lock on roomManager.
        if (memberIds.size <= 0) {
            return
        }
        for (accountId in memberIds) {
            val member =
                memberList?.filter { it.openId == accountId }?.get(0) ?: return
            if (isParent) {
                // The list edit and its notification happen under the roomManager monitor, so
                // other code that locks the session sees both or neither. When there is no parent
                // room, the room's own list is edited. Otherwise addOrRemoveMember is used, and
                // the change is notified only while the session is active.
                synchronized(roomManager) {
                    if (roomManager.roomInfo?.parentRoomInfo == null) {
                        roomManager.addOrRemoveRoomMember(member, isJoinRoom)
                    } else {
                        roomManager.addOrRemoveMember(member, isJoinRoom)
                    }
                    if (roomManager.active) {
                        roomManager.notifyMemberChanged(member, isJoinRoom)
                    }
                }
            } else {
                // Outside the parent path the room's own list is always edited, and the
                // notification is sent only when the session is not active.
                synchronized(roomManager) {
                    roomManager.addOrRemoveRoomMember(member, isJoinRoom)
                    if (!roomManager.active) {
                        roomManager.notifyMemberChanged(member, isJoinRoom)
                    }
                }

            }
        }
    }

    @Subscribe
    fun onEvent(event: MgsGameNoticeEvent) {
        Timber.i(
            "mgs_message_mgsGameNoticeEvent: ${event.featureName} ---> ${event.jsonParam}"
        )
        // This first parse only supplies packageName, which is compared with the current game's
        // package.
        val mgsResult = try {
            JsonMapper.gson.fromJson(event.jsonParam, MgsResult::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        val curPageName =
            MgsInteractor.mgsRepository.gameStore.packageNameOf(roomManager.gameId) ?: ""
        // Unknown packages on both sides become "" and therefore count as the same room.
        val sameRoom = curPageName == (mgsResult?.packageName ?: "")

        // 房间信息变更通知
        when (event.featureName) {
            "roomParams" -> {
                // This second parse uses the Type from RoomResultType so that data is read as
                // MgsRoomInfo and not as an untyped map.
                val roomResult: MgsResult<MgsRoomInfo>? = try {
                    JsonMapper.gson.fromJson(event.jsonParam, RoomResultType().type)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                // isSuccess != false passes for true and for null. If roomResult failed to parse,
                // it passes too and roomInfo is set to null.
                if (sameRoom && roomResult?.isSuccess != false) {
                    // The previous info decides between first join and update, and supplies the
                    // old chat id for comparison.
                    val oldRoomInfo = roomManager.roomInfo
                    roomManager.roomInfo = roomResult?.data
                    roomManager.listeners.forEach {
                        it.onRoomUpdated(roomManager.roomInfo)
                    }
                    roomManager.notifyMemberList()
                    // With no previous room, listeners get onRoomUpdated a second time and the new
                    // chat is reported with false.
                    if (oldRoomInfo == null) {
                        // 初始化房间
                        Timber.d("mgs_joinRoom_prepare")
                        roomManager.listeners.forEach {
                            it.onRoomUpdated(roomManager.roomInfo)
                        }
                        roomManager.roomInfo?.roomChatId?.let {
                            roomManager.notifyChatState(it, false)
                        }
                    } else {
                        Timber.d("mgs_joinRoom_update")
                        // This block runs only when the new roomInfo is null, and it notifies the
                        // listeners with null.
                        roomManager.roomInfo ?: let {
                            roomManager.listeners.forEach {
                                it.onRoomUpdated(roomManager.roomInfo)
                            }
                        }
                        // When the chat id changes, for example from "c1" to "c2", "c1" is passed
                        // to notifyRoomChat with false and "c2" to notifyChatState with true.
                        if (roomManager.roomInfo?.roomChatId != oldRoomInfo.roomChatId) {
                            roomManager.notifyRoomChat(oldRoomInfo.roomChatId, false)
                            roomManager.roomInfo?.roomChatId?.let {
                                roomManager.notifyChatState(it, true)
                            }
                        }
                    }
                }
            }
            "leaveRoom" -> {
                // The room is cleared only when the notice belongs to this game's package.
                if (sameRoom) {
                    roomManager.clearRoom()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(roomCmdEvent: MgsRoomCmdEvent) {
        Timber.i("mgs_message_mgsRoomCmdEvent: ${roomCmdEvent.json}")
        // A null payload is ignored for every command type.
        if (roomCmdEvent.json == null) return
        when (roomCmdEvent.type) {

            // 房间成员变更
            "unit_member_sync" -> {
                val bean: CMDDataUnitMemberListSync? = try {
                    JsonMapper.gson.fromJson(roomCmdEvent.json, CMDDataUnitMemberListSync::class.java)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                // Shares the handler's monitor with applyMemberChanges, so a sync cannot run
                // alongside another sync or member change.
                synchronized(this) {
                    val memberIds: ArrayList<String>
                    var isJoinRoom: Boolean
                    var isParent = false
                    val oldRoomInfo = roomManager.roomInfo
                    // The sync applies when its unit id names either the current room or its
                    // parent room.
                    if (oldRoomInfo?.roomId == bean?.content?.unitIdFromCp || oldRoomInfo?.parentRoomInfo?.roomId == bean?.content?.unitIdFromCp) {
                        if (oldRoomInfo?.parentRoomInfo != null) {
                            // There are three cases. If the room has a parent and the sync targets
                            // the room itself, its ids are used with isParent false. If the sync
                            // targets the parent, the parent's ids are used with isParent true. If
                            // there is no parent, the room's ids are used with isParent true.
                            if (oldRoomInfo?.roomId == bean?.content?.unitIdFromCp) {
                                // mapTo builds a fresh ArrayList; being a copy, removeAll below
                                // leaves the room's own list untouched.
                                memberIds =
                                    oldRoomInfo.getMemberList()?.mapTo(ArrayList()) { it.openId } ?: ArrayList()
                                isParent = false
                                isJoinRoom = false
                            } else {
                                memberIds =
                                    oldRoomInfo.parentRoomInfo?.getMemberList()?.mapTo(ArrayList()) { it.openId } ?: ArrayList()
                                isParent = true
                                isJoinRoom = true
                            }
                        } else {
                            memberIds =
                                oldRoomInfo?.getMemberList()?.mapTo(ArrayList()) { it.openId } ?: ArrayList()
                            isParent = true
                            isJoinRoom = true
                        }

                        if (isParent || !isParent && !isJoinRoom) {
                            val newMemberIds =
                                bean?.content?.members?.map { it.openId } ?: emptyList<String>()
                            // For example, old ids [a,b,c] and new ids [b,c,d] give joinList [d]
                            // and leave memberIds as [a], the leavers.
                            val joinList = ArrayList(newMemberIds)

                            joinList.removeAll(memberIds)

                            memberIds.removeAll(newMemberIds)
                            // Leaves are applied before joins; leavers are looked up in the old
                            // member list they came from, joiners in the new member list.
                            val oldMembers =
                                if (isParent && oldRoomInfo?.parentRoomInfo != null) oldRoomInfo?.parentRoomInfo?.getMemberList() else oldRoomInfo?.getMemberList()
                            // Leavers are passed as a copy of the old members, so the lookup does
                            // not read a list that the session may be changing.
                            applyMemberChanges(
                                oldMembers?.let { ArrayList<Member>(it) },
                                memberIds,
                                isParent,
                                false
                            )
                            applyMemberChanges(
                                bean?.content?.members,
                                joinList,
                                isParent,
                                true
                            )
                        }
                    }
                }
            }

            // 房间销毁
            "unit_destroy" -> {
                val bean = try {
                    JsonMapper.gson.fromJson(roomCmdEvent.json, CMDUnitDestroy::class.java)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                val oldRoomInfo = roomManager.roomInfo
                // An unparsable payload, or one whose unit id is not the current roomId, is
                // dropped. The parent room is not checked here.
                if (bean == null || oldRoomInfo?.roomId != bean.content?.unitIdFromCp) {
                    return
                }
                val gameId = roomManager.gameId
                // If content has no unit id, "" is sent to the game.
                val roomIdFromCp = bean.content?.unitIdFromCp ?: ""
                val destroyPackageName =
                    MgsInteractor.mgsRepository.gameStore.packageNameOf(gameId)

                // The game receives destroyRoomEvent with a JSON body such as
                // {"roomIdFromCp":"r1"}, but only when its package is known.
                if (destroyPackageName != null) {
                    Timber.tag("LeoWnNotifyEvent")
                        .d("destroyRoomEvent --> packageName: $destroyPackageName, gameId: $gameId, roomIdFromCp: $roomIdFromCp")
                    NotifyEventClient
                        .INSTANCE.notifyEvent(
                            destroyPackageName,
                            "destroyRoomEvent",
                            JSONObject().apply {
                                put("roomIdFromCp", roomIdFromCp)
                            }.toString()
                        )
                }

                // The room is cleared even when no package was found to notify.
                roomManager.clearRoom()
            }

            // 房间状态变更
            "unit_info_update" -> {
                val bean = try {
                    JsonMapper.gson.fromJson(roomCmdEvent.json, CMDDataUnitInfoUpdate::class.java)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                val oldRoomInfo = roomManager.roomInfo
                // A state update for either the room or its parent passes this check. Anything
                // else returns.
                if (oldRoomInfo?.roomId != bean?.content?.unitIdFromCp &&
                    oldRoomInfo?.parentRoomInfo?.roomId != bean?.content?.unitIdFromCp
                ) {
                    return
                }
                // A missing state is stored as 0. The same value is written to the room and, if
                // present, to its parent.
                oldRoomInfo?.roomState = bean?.content?.state ?: 0
                oldRoomInfo?.parentRoomInfo?.let {
                    it.roomState = bean?.content?.state ?: 0
                }
            }

            "unit_member_update" -> {
                // A failed parse returns at once, so bean is non-null below.
                val bean = try {
                    JsonMapper.gson.fromJson(roomCmdEvent.json, CMDDataUnitMemberUpdate::class.java)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                } ?: return
                val oldRoomInfo = roomManager.roomInfo
                // This command is matched by roomIdFromCp, not by the roomId that the other
                // commands compare.
                if (oldRoomInfo?.roomIdFromCp != bean.content?.unitIdFromCp &&
                    oldRoomInfo?.parentRoomInfo?.roomIdFromCp != bean.content?.unitIdFromCp
                ) {
                    return
                }

                // A member update with no openUserInfoVO does nothing.
                val member = bean.content?.openUserInfoVO ?: return
                // Any operateType other than "Join" or "Leave" is ignored.
                when (bean.content?.operateType) {
                    // 成员加入
                    "Join" -> {
                        // A join whose uuid equals the value stored under key_uuid in the game
                        // store prefs is skipped.
                        if (MgsInteractor.mgsRepository.gameStore.prefs.getString("key_uuid", "") == bean.content?.openUserInfoVO?.uuid) {
                            return
                        }
                        // When a parent room exists, the member is added to both lists. The change
                        // is notified whether or not the session is active.
                        roomManager.addOrRemoveRoomMember(member, true)
                        if (oldRoomInfo?.parentRoomInfo != null) {
                            roomManager.addOrRemoveMember(member, true)
                        }
                        roomManager.notifyMemberChanged(member, true)
                    }

                    // 成员离开
                    "Leave" -> {
                        // A leave mirrors a join, removing from both lists when there is a parent
                        // room, but it has no uuid check.
                        roomManager.addOrRemoveRoomMember(member, false)
                        if (oldRoomInfo?.parentRoomInfo != null) {
                            roomManager.addOrRemoveMember(member, false)
                        }
                        roomManager.notifyMemberChanged(member, false)
                    }
                }
            }

        }
    }
}
