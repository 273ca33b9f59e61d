/*
 * Checks the pending question slot kept per owner in the wolha_pending_v1 preferences. The slot
 * reads back until cleared and then reads null, and an owner id with a space rejects STORAGE. Text
 * copied from one owner's key to another's is rejected on read.
 */
package com.jalnevel.app.dev

import android.content.Context

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PendingSlotTest {
  private val host = CounselHost()
  private val preferences = host.context.getSharedPreferences("wolha_pending_v1", Context.MODE_PRIVATE)

  private fun settle(call: (RecordingPromise) -> Unit) = RecordingPromise().also(call)

  @Test
  fun readsBackTheWrittenQuestionUntilCleared() {
    assertEquals(null, settle { host.module.pendingWrite("user_1", "궁금한 점", it) }.code)
    assertEquals("궁금한 점", settle { host.module.pendingRead("user_1", it) }.value)
    assertEquals(null, settle { host.module.pendingClear("user_1", it) }.code)

    val read = settle { host.module.pendingRead("user_1", it) }
    // Both fields are compared, so a promise left pending cannot pass as an empty slot.
    assertEquals(true to null, read.settled to read.value)
  }

  @Test
  fun rejectsABadOwnerId() {
    val write = settle { host.module.pendingWrite("user 1", "궁금한 점", it) }

    assertEquals("STORAGE", write.code)
    assertEquals("질문을 안전하게 저장하지 못했어요. 요청을 보내지 않았습니다.", write.message)
  }

  @Test
  fun rejectsAnEnvelopeCopiedUnderAnotherOwner() {
    settle { host.module.pendingWrite("alice", "앨리스의 질문", it) }
    val aliceSlot = preferences.all.keys.single()
    settle { host.module.pendingWrite("bob", "밥의 질문", it) }
    // Each write adds one key, so removing alice's key leaves only bob's.
    val bobSlot = (preferences.all.keys - aliceSlot).single()
    // commit writes at once, before the read that must notice the text belongs to alice.
    preferences.edit().putString(bobSlot, preferences.getString(aliceSlot, null)).commit()

    val read = settle { host.module.pendingRead("bob", it) }
    assertEquals("STORAGE", read.code)
    assertEquals("보관한 질문을 읽지 못했어요. 상담 목록에서 처리 상태를 확인해 주세요.", read.message)
  }
}
