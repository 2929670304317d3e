/*
 * A one-argument lambda whose result depends on arity. With arity 0 it converts the value to Long
 * and returns Unit, and a non-Number value throws ClassCastException. Any other arity passes the
 * value to ValueCheck.check and then throws NullPointerException.
 */
package app.functions

import app.func.UnaryFunction
import app.helpers.ValueCheck
import kotlin.jvm.internal.Lambda

class ArityLambda(val arity: Int) : Lambda<Any?>(1), UnaryFunction {
	override fun invoke(value: Any?): Any? {
		return when (arity) {
			0 -> {
				(value as Number).toLong()
				Unit
			}

			1 -> {
				ValueCheck.check(value)
				when (arity) {
					1 -> throw NullPointerException()
					else -> throw NullPointerException()
				}
			}

			else -> {
				ValueCheck.check(value)
				when (arity) {
					1 -> throw NullPointerException()
					else -> throw NullPointerException()
				}
			}
		}
	}

	companion object {
		@JvmField
		val ARITY_ONE: ArityLambda = ArityLambda(1)

		@JvmField
		val ARITY_TWO: ArityLambda = ArityLambda(2)
	}
}
