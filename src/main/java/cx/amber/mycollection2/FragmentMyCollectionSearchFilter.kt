package cx.amber.mycollection2

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.mycollection2.databinding.FragmentMyJewellery2SearchFilterBinding
import app.search.JewellerySearchFilter
import app.mycollection.ui2.FilterOptionAdapter
import app.mycollection.ui2.QrScannerFragment
import uk.co.gemtv.mycollection2.R
import app.mycollection.coroutines.CardScanRepository
import viewmodel.ProtocolArrayHelper

class FragmentMyCollectionSearchFilter : Fragment(R.layout.fragment_my_jewellery2_search_filter) {

    val viewBinding by viewLifecycleLazy { FragmentMyJewellery2SearchFilterBinding.bind(requireView()) }

    val viewModel by activityViewModels<CardScanRepository>()

    private val filterViewModel by activityViewModels<ProtocolArrayHelper>()

    var searchView: SearchView? = null

    private val decorations = QrScannerFragment()

    private val filterAdapter = FilterOptionAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        Analytics.firebaseAnalytics?.let {
            val params = Bundle()
            params.putString("screen_name", "MyCollectionSearchFilter")
            params.putString("screen_class", null)
            it.logEvent("screen_view", params)
        }

        activity?.setTitle(R.string.search_and_filter)

        //register for menu options in actionbar
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }, viewLifecycleOwner)


        (viewModel.searchFilter.value as JewellerySearchFilter?)?.let {
            it.query = ""
            viewModel.updateSearchFilter(it)
        }


        // consume clicks on this view
        viewBinding.clickBlocker.setOnClickListener { }
        viewBinding.backButton.setOnClickListener { activity?.onBackPressed() }
        // Like metalButton, this only reveals the shared option list.
        viewBinding.jewelleryTypeButton.setOnClickListener { viewBinding.filterOptionsList.visibility = View.VISIBLE }
        // No null check on the cast, so the filter must already be a JewellerySearchFilter.
        viewBinding.withinDistanceCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateSearchFilter((viewModel.searchFilter.value as JewellerySearchFilter).copy(withinDistance = isChecked))
        }
        viewBinding.metalButton.setOnClickListener { viewBinding.filterOptionsList.visibility = View.VISIBLE }
        viewBinding.filterOptionsList.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.filterOptionsList.adapter = filterAdapter
        viewBinding.searchButton.setOnClickListener {
            viewModel.updateSearchFilter(viewModel.searchFilter.value as JewellerySearchFilter)
        }

        viewModel.selectedItemType.observe(viewLifecycleOwner) {
            viewBinding.jewelleryTypeButton.text = it?.name
        }
        // INVISIBLE keeps the button's space in the layout while loading.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            viewBinding.searchButton.visibility = if (!it) View.VISIBLE else View.INVISIBLE
        }
        viewModel.jewelleryTypeOptions.observe(viewLifecycleOwner) { filterAdapter.notifyDataSetChanged() }
        viewModel.gemstoneOptions.observe(viewLifecycleOwner) {
            filterAdapter.notifyDataSetChanged()
        }
        viewModel.metalOptions.observe(viewLifecycleOwner) {
            filterAdapter.notifyDataSetChanged()
        }
        viewModel.collectionOptions.observe(viewLifecycleOwner) {
            filterAdapter.notifyDataSetChanged()
        }
        viewModel.originOptions.observe(viewLifecycleOwner) {
            filterAdapter.notifyDataSetChanged()
        }
        viewModel.traderOptions.observe(viewLifecycleOwner) {
            filterAdapter.notifyDataSetChanged()
        }
        // Setting isChecked to a different value fires the checkbox listeners below, which publish
        // the filter again.
        viewModel.searchFilter.observe(viewLifecycleOwner) {
            viewBinding.gemstonesCheckBox.isChecked = it.filterByGemstones
            viewBinding.tradersCheckBox.isChecked = it.filterByTraders
        }

        // Copies the chosen metal into the filter. This is skipped while the filter is not a
        // JewellerySearchFilter.
        filterViewModel.selectedMetal.observe(viewLifecycleOwner) {
            (viewModel.searchFilter.value as? JewellerySearchFilter)?.copy(metalType = it)?.let {

                viewModel.updateSearchFilter(it)
            }
        }

        // Gemstones turns on only while traders is unchecked. Any change here also empties
        // jewellers and writes filterByTraders false.
        viewBinding.gemstonesCheckBox.setOnCheckedChangeListener { _, isChecked ->

            viewModel.updateSearchFilter((viewModel.searchFilter.value as JewellerySearchFilter).copy(filterByGemstones = !viewBinding.tradersCheckBox.isChecked && isChecked, jewellers = listOf(), filterByTraders = false))
        }
        // Traders turns on only while gemstones is unchecked. Any change here writes
        // filterByGemstones false.
        viewBinding.tradersCheckBox.setOnCheckedChangeListener { _, isChecked ->

            viewModel.updateSearchFilter((viewModel.searchFilter.value as JewellerySearchFilter).copy(filterByTraders = !viewBinding.gemstonesCheckBox.isChecked && isChecked, filterByGemstones = false))
        }
        // Same reset as on opening: only the query is blanked, and other criteria stay.
        viewBinding.clearButton.setOnClickListener {
            (viewModel.searchFilter.value as JewellerySearchFilter?)?.let {
                it.query = ""
                viewModel.updateSearchFilter(it)
            }
        }
        // Any emission closes the screen, including a value already held when this observer is
        // added.
        viewModel.closeSearchFilter.observe(viewLifecycleOwner) {
            activity?.onBackPressed()
        }
    }

}
