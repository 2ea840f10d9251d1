package net.brimeza

import ci.a1_2
import ci.l0_2
import ci.t0_2
import ci.u0_2
import hi.f_2
import kotlin.jvm.internal.j_2

class ClientHeaderInterceptor(
    val securityKeyValue: String
) : l0_2 {

    override fun a(chain: f_2): a1_2 {
        val original: u0_2 = chain.e
        // The request sent on is built from the original and carries the ClientPlatformId and
        // SecurityKey values on every call.
        val requestBuilder: t0_2 = t0_2(original)


        requestBuilder.a("ClientPlatformId", j_2.a.toString())
        requestBuilder.a("SecurityKey", securityKeyValue)

        val request = requestBuilder.b()

        return chain.b(request)
    }
}
