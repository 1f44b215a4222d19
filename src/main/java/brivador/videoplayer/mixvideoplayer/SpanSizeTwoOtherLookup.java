package brivador.videoplayer.mixvideoplayer;

/**
 * Another two-wide variant with the same mapping as SpanSizeTwoLookup.
 */
class SpanSizeTwoOtherLookup extends android.support.v7.widget.bk {
    final VideosFragment fragment;

    SpanSizeTwoOtherLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int a(int i)
    {
        // Values 0, 2 and 1000 from videoAdapter.a return 2. All other values return 1, including
        // unknown ones.
        switch (VideosFragment.adapter.a(i))
        {
        case 0:
        case 2:
        case 1000: 
            return 2;
        }
        return 1;
    }
}
