/*
 * Holds the tag lists that Gson deserializes for an upload and turns them into flat, display-ready
 * lists. groupData first marks the items whose identifiers appear in the caller's selection
 * strings. It then replaces each list with a grouped copy, in which a header entity
 * (isHeaderObject set, primary and primaryId filled) is placed before items. The grouping helpers
 * rewrite fields such as outcome, outcomeId and primaryId on the original item objects, so the new
 * lists hold those same objects. Calling groupData a second time would work on lists that already
 * contain headers.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

class UploadTagEntity : BaseEntity() {

    /**
     * The private setters mean that, after Gson writes the backing fields by reflection, only
     * groupData replaces these lists.
     */
    @SerializedName("theorists")
    var theorists: List<OutcomeEntity>? = null
        private set

    @SerializedName("learningoutcomes")
    var learningOutcomes: List<OutcomeEntity>? = null
        private set

    @SerializedName("principlespractices")
    var principlesPractices: List<OutcomeEntity>? = null
        private set

    @SerializedName("developmentalmilestones")
    var developmentalMilestones: List<OutcomeEntity>? = null
        private set

    @SerializedName("mtopoutcomes")
    var mtopOutcome: List<OutcomeEntity>? = null
        private set

    @SerializedName("qldkindergartenoutcomes")
    var qldKindergartenOutcomes: List<OutcomeEntity>? = null
        private set

    var aboriginalWays: ArrayList<OutcomeEntity>? = null

    var nqs: List<OutcomeEntity>? = null
        private set

    var phoenixCups: ArrayList<OutcomeEntity>? = null

    /**
     * selected needs at least seven strings, or an ArrayIndexOutOfBoundsException is thrown: 0
     * nqs, 1 learning outcomes, 2 theorists, 3 milestones, 4 principles, 5 MTOP, 6 Queensland.
     * Selection is matched on the raw lists, before headers are inserted and before grouping
     * rewrites the outcome text.
     */
    fun groupData(vararg selected: String) {
        checkSelected(nqs, selected[0], 0)
        checkSelected(theorists, selected[2], 2)
        checkSelected(learningOutcomes, selected[1], 1)
        checkSelected(principlesPractices, selected[4], 4)
        checkSelected(developmentalMilestones, selected[3], 3)
        checkSelected(mtopOutcome, selected[5], 5)
        checkSelected(qldKindergartenOutcomes, selected[6], 6)
        // Each assignment swaps in a new list of headers plus the same item objects.
        // learningOutcomes and mtopOutcome share groupOutcomes, which groups on the primaryId
        // already present in the data.
        nqs = nqs.groupNqs()
        theorists = theorists.groupTheorist()
        learningOutcomes = learningOutcomes.groupOutcomes()
        principlesPractices = principlesPractices.groupPrinciples()
        developmentalMilestones = developmentalMilestones.groupMilestones()
        mtopOutcome = mtopOutcome.groupOutcomes()
        qldKindergartenOutcomes = qldKindergartenOutcomes.groupQldOutcomes()
    }

    /**
     * If content is null or empty, no flag changes; if content is non-empty and list is null,
     * list!! throws. Tags are not trimmed, so "a, b" yields " b", which only matches a key with a
     * leading space. Every tag is compared with every item, so duplicate tags do no harm and all
     * items sharing a key are selected.
     */
    private fun checkSelected(list: List<OutcomeEntity>?, content: String?, type: Int) {
        if (!content.isNullOrEmpty()) {
            // Types 4 and 6 separate their tags with semicolons, the rest with commas
            val contentList = when (type) {
                4, 6 -> {
                    content.split(";".toRegex()).toTypedArray()
                }
                else -> {
                    content.split(",".toRegex()).toTypedArray()
                }
            }

            contentList.forEach { tag ->
                list!!.forEach {
                    // For type 6, an item with area "X" and qldOutcome "Y" matches only the tag "X
                    // - Y". Types 1 and 5 fall through to outcomeId.
                    val key = when (type) {
                        0 -> it.nqsId
                        2, 3 -> it.id
                        4 -> it.outcome
                        6 -> String.format("%s - %s", it.area, it.qldOutcome)
                        else -> it.outcomeId
                    }
                    if (tag == key) it.isSelected = true
                }
            }
        }
    }

    /**
     * A header named after the category is added before each item whose category differs from
     * standardId. The item follows, with primaryId set from standardId and outcome rewritten as
     * "theorist - outcome". A null category at a header throws at the !!. Null or empty input
     * returns an empty list.
     */
    private fun List<OutcomeEntity>?.groupTheorist(): MutableList<OutcomeEntity> {
        val outcomeList: MutableList<OutcomeEntity> = mutableListOf()
        if (!this.isNullOrEmpty()) {
            var standardId = ""
            this.forEach {
                if (it.category != standardId) {
                    val outcome = OutcomeEntity().apply {
                        isHeaderObject = true
                        standardId = it.category!!
                        primary = standardId
                        primaryId = standardId
                    }
                    outcomeList.add(outcome)
                }
                it.apply {
                    primaryId = standardId
                    outcome = String.format("%s - %s", theorist, outcome)
                }
                outcomeList.add(it)
            }
        }
        return outcomeList
    }

    /**
     * Each header takes the item's qa and qaId as primary and primaryId. The item then gets
     * primaryId from its own qaId, outcome from description and outcomeId from nqsId, so NQS items
     * carry their text and id in the same fields the other lists use.
     */
    private fun List<OutcomeEntity>?.groupNqs(): MutableList<OutcomeEntity> {
        val nqsList: MutableList<OutcomeEntity> = mutableListOf()
        if (!this.isNullOrEmpty()) {
            var qaId = ""
            this.forEach {
                if (it.qaId != qaId) {
                    val header = OutcomeEntity().apply {
                        isHeaderObject = true
                        qaId = it.qaId!!
                        primary = it.qa
                        primaryId = it.qaId
                    }
                    nqsList.add(header)
                }
                it.apply {
                    primaryId = this.qaId
                    outcome = description
                    outcomeId = nqsId
                }
                nqsList.add(it)
            }
        }
        return nqsList
    }

    private fun List<OutcomeEntity>?.groupPrinciples(): MutableList<OutcomeEntity> {
        val principlesList: MutableList<OutcomeEntity> = mutableListOf()
        if (!this.isNullOrEmpty()) {
            var category = ""
            this.forEach {
                if (it.category != category) {
                    val header = OutcomeEntity().apply {
                        isHeaderObject = true
                        category = it.category!!
                        primaryId = category
                        primary = it.category
                    }
                    principlesList.add(header)
                }
                it.primaryId = category
                principlesList.add(it)
            }
        }
        return principlesList
    }

    /**
     * Collects the distinct areas in first-seen order, then adds each area's header followed by
     * every item in that area, wherever it sat in the input. For example, areas A, B, A give
     * header A, items 1 and 3, then header B, item 2.
     */
    private fun List<OutcomeEntity>?.groupQldOutcomes(): MutableList<OutcomeEntity> {
        val principlesList: MutableList<OutcomeEntity> = mutableListOf()
        if (!this.isNullOrEmpty()) {
            val areas = arrayListOf<String>()
            var area = ""
            this.forEach {
                if (it.area != area && areas.none { a -> a == it.area }) {
                    area = it.area ?: ""
                    areas.add(area)
                }
            }

            areas.forEach { headerName ->
                val header = OutcomeEntity().apply {
                    isHeaderObject = true
                    primary = headerName
                    primaryId = headerName
                }
                principlesList.add(header)
                val tempList = this.filter { it.area == headerName }
                tempList.forEach {
                    // These rewrites happen after checkSelected, which matched on area and
                    // qldOutcome, not on outcome.
                    it.outcome = it.qldOutcome
                    it.primaryId = it.area
                    principlesList.add(it)
                }
            }
        }
        return principlesList
    }

    private fun List<OutcomeEntity>?.groupMilestones(): MutableList<OutcomeEntity> {
        val milestoneList: MutableList<OutcomeEntity> = mutableListOf()
        if (!this.isNullOrEmpty()) {
            // Sorts the caller's list in place, so the input list's own order changes. The cast
            // throws ClassCastException if the list is not an ArrayList.
            var milestone = ""
            // Order by age range, then developmental area, then observation
            (this as ArrayList<OutcomeEntity>).sortWith(Comparator { n1, n2 ->
                n1.monthRange = n1.milestone.getMonthRange()
                n2.monthRange = n2.milestone.getMonthRange()
                // monthRange is stored on each item as it is compared. "0-4 months" (4) sorts
                // before "1 - 2 years" (24), and unknown labels give 0, so they sort first. Ties
                // fall to developmentalArea and then observe, both of which must be non-null.
                var result = n1.monthRange - n2.monthRange
                if (result == 0) {
                    result = n1.developmentalArea!!.compareTo(n2.developmentalArea!!)
                }
                if (result == 0) {
                    result = n1.observe!!.compareTo(n2.observe!!)
                }
                result
            })

            this.forEach {
                if (it.milestone != milestone) {
                    val header = OutcomeEntity().apply {
                        isHeaderObject = true
                        milestone = it.milestone!!
                        primary = milestone
                        primaryId = milestone
                        // The header copies the monthRange computed for its first item during the
                        // sort, and each item's outcome becomes "developmentalArea - observe".
                        monthRange = it.monthRange
                    }
                    milestoneList.add(header)
                }
                it.primaryId = milestone
                it.outcome = String.format("%s - %s", it.developmentalArea, it.observe)
                milestoneList.add(it)
            }
        }
        return milestoneList
    }

    /**
     * Maps a label to the upper end of its range in months by exact string match, so spelling and
     * spacing must match, as in "2 to 3 years" rather than "2 - 3 years". Null or any other string
     * gives 0.
     */
    private fun String?.getMonthRange(): Int {
        return when (this) {
            "0-4 months" -> 4
            "4 - 8 months" -> 8
            "8 - 12 months" -> 12
            "1 - 2 years" -> 24
            "2 to 3 years" -> 36
            "3 - 5 years" -> 60
            else -> 0
        }
    }

    /**
     * Unlike the other helpers, this reads the primary and primaryId already on each item and
     * leaves items unchanged, so primaryId must be non-null wherever a header starts.
     */
    private fun List<OutcomeEntity>?.groupOutcomes(): MutableList<OutcomeEntity> {
        val outcomeList: MutableList<OutcomeEntity> = ArrayList()
        if (!this.isNullOrEmpty()) {
            var standardId = ""
            this.forEach {
                if (it.primaryId != standardId) {
                    val header = OutcomeEntity().apply {
                        isHeaderObject = true
                        standardId = it.primaryId!!
                        primary = it.primary
                        primaryId = it.primaryId
                    }
                    outcomeList.add(header)
                }
                outcomeList.add(it)
            }
        }
        return outcomeList
    }
}
