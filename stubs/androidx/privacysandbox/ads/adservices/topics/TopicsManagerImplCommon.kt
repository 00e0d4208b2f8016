// Stand-in for androidx.privacysandbox.ads.adservices (a dependency of the ads SDK, served by no registry
// reachable here): the topics call whose suspend frame the app holds. There is no ad-services
// platform, so no topics are ever returned.
package androidx.privacysandbox.ads.adservices.topics

class GetTopicsRequest

class GetTopicsResponse(val topics: List<Any>)

open class TopicsManagerImplCommon {
    open suspend fun getTopics(request: GetTopicsRequest?): GetTopicsResponse = GetTopicsResponse(emptyList())
}
