/*
 * Acts as a two-argument function that creates a SemaphoreSegment for the given id, linked to the
 * given previous segment (which may be null), with 0 as the third constructor argument.
 */
package app.coroutines.semaphore

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to createSegment.
class CreateSegmentFunctionCopy(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (Long, SemaphoreSegment?) -> SemaphoreSegment {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        /**
         * One shared instance, exposed as a static field through JvmField and built once.
         */
        @JvmField
        val INSTANCE = CreateSegmentFunctionCopy(
            2, SemaphoreSegments::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
